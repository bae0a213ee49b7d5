/*
 * Settings screen for the gesture lock, with a switch image and a reset row whose states are
 * derived from a per-user boolean in PrefsHelper. onCreate reads that boolean with a default of
 * true, binds the views and applies the value with updateSwitch. When a child screen returns 999
 * for request 50, the value is read again and applied. All clicks go to one
 * LockPatternPreClickListener.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.ui.BaseActivity;

public class LockPatternPreActivity extends BaseActivity {

    boolean enabled;

    private ImageView switchView;
    private TextView resetView;

    View.OnClickListener clickListener = new LockPatternPreClickListener(LockPatternPreActivity.this);

    /**
     * Both views are derived only from enabled, so call it after any change to enabled, and only
     * after initView has bound the views.
     */
    final void updateSwitch() {
        switchView.setSelected(!enabled);
        resetView.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tvTopTitle)).setText(R.string.pwd_set);

        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

        resetView = (TextView)findViewById(R.id.tvReset);
        resetView.setOnClickListener(clickListener);

        switchView = (ImageView)findViewById(R.id.switchLockPattern);
        switchView.setOnClickListener(clickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 999
                && requestCode == 50) {
            String key = AppConstants.getUserKey();
            enabled = PrefsHelper.getInstance().getBoolean(this, key, true);
            updateSwitch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pattern_pre);

        String key = AppConstants.getUserKey();
        enabled = PrefsHelper.getInstance().getBoolean(this, key, true);

        initView();
        // Runs after initView because it needs switchView and resetView bound.
        updateSwitch();
    }
}
