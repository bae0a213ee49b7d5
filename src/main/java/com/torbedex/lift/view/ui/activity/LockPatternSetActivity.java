/*
 * Screen where the user draws a new gesture pattern, with a dot preview view, a tip line, and a
 * pattern view wired to a LockPatternSetListener. The pattern list, views and handler are
 * package-visible fields, and the listener, the back listener and the handler callback each
 * receive this activity. An account exit closes the screen through onBackPressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.CSDotLock;
import com.torbedex.lift.view.widget.CSLockPatternView;
import com.torbedex.lift.view.widget.PatternCell;

import java.util.ArrayList;

public class LockPatternSetActivity extends BaseActivity {

    /**
     * It starts empty and holds PatternCell objects, and nothing in this class adds to it.
     */
    ArrayList<PatternCell> pattern = new ArrayList<PatternCell>();
    CSDotLock dotLock;
    CSLockPatternView patternView;
    TextView tipView;

    Handler handler = new Handler(new LockPatternSetHandlerCallback(LockPatternSetActivity.this));

    @Override
    public void onAccountExit() {
        super.onAccountExit();
        // Closes this screen after the base class has handled the account exit.
        onBackPressed();
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tvTopTitle)).setText(R.string.unlock_gesture_pwd);

        findViewById(R.id.ivTopLeftImg).setOnClickListener(new LockPatternSetBackListener(LockPatternSetActivity.this));

        dotLock = (CSDotLock) findViewById(R.id.view_1);
        tipView = (TextView) findViewById(R.id.tvContent);
        patternView = (CSLockPatternView) findViewById(R.id.view_2);
        patternView.setOnPatternListener(new LockPatternSetListener(LockPatternSetActivity.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pattern_set);
        initView();
    }
}
