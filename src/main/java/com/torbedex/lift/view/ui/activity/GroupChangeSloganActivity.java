/*
 * Edits a group slogan with a live count of the characters left out of 100. initView loads the
 * Slogan extra into the input after registering SloganTextWatcher, then calls initGestureDetector
 * to set the counter for that initial text. onCreate reads both counter colors before initView,
 * because initGestureDetector uses them.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseActivity;

public class GroupChangeSloganActivity extends BaseActivity {
    private final int maxLength = 100;
    private int normalColor;
    private int overLimitColor;
    private TextWatcher textWatcher = new SloganTextWatcher(this);
    private View.OnClickListener clickListener = new GroupChangeSloganClickListener(this);
    private TextView countText;
    EditText sloganInput;

    /**
     * Shows 100 minus the text length, letting it go negative past the limit and switching to the
     * over-limit color. For example, 103 characters shows -3 in red_btn_bg, and 100 characters
     * shows 0 in the normal color.
     */
    final void initGestureDetector() {
        int length = this.sloganInput.getText().length();
        this.countText.setText(String.valueOf(100 - length));
        this.countText.setTextColor(100 - length >= 0 ? this.normalColor : this.overLimitColor);
    }

    @Override
    protected final void initView() {
        String str;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            str = extras.getString("Slogan");
        } else {
            str = null;
        }
        ((TextView) findViewById(R.id.tvTopTitle)).setText("口号");
        findViewById(R.id.ivTopLeftImg).setOnClickListener(this.clickListener);
        findViewById(R.id.btnTopRightBtn).setOnClickListener(this.clickListener);
        this.countText = (TextView) findViewById(R.id.tvCount);
        this.sloganInput = (EditText) findViewById(R.id.etInput);
        this.sloganInput.addTextChangedListener(this.textWatcher);
        // A missing extra or null slogan leaves the field empty, and the counter then shows 100.
        this.sloganInput.setText(str);
        initGestureDetector();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_change_slogan);
        // Both colors must be read before initView, whose counter update uses them.
        this.overLimitColor = getResources().getColor(R.color.red_btn_bg);
        this.normalColor = getResources().getColor(R.color.basic_info_color);
        initView();
    }

}
