/*
 * Lets the user pick a plan cycle length on a slider ruler and save it. onCreate reads the Cycle
 * extra before initView, because initView hands cycleDays to the ruler as its starting value. One
 * click listener serves both the back and save buttons, and a separate listener receives ruler
 * changes.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.SliderRuler;

public class GroupChangePlanActivity extends BaseActivity {
    private SliderRuler cycleRuler;
    /**
     * Stays 0 when the activity starts without extras, since the 21 default applies only to a
     * bundle that lacks the Cycle key.
     */
    int cycleDays;
    TextView timeText;
    private View.OnClickListener actionClickListener = new GroupChangePlanClickListener(this);

    @Override
    protected final void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(this.actionClickListener);
        Button button = (Button) findViewById(R.id.btnTopRightBtn);
        button.setText(R.string.save);
        button.setOnClickListener(this.actionClickListener);
        this.timeText = (TextView) findViewById(R.id.tvTime);
        this.cycleRuler = (SliderRuler) findViewById(R.id.ruler);
        // Must be set before the change listener is attached, so the initial value is in place
        // first.
        this.cycleRuler.setDefaultVal(this.cycleDays);
        this.cycleRuler.setSliderChangedListener(new GroupChangePlanCycleListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_plan);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.cycleDays = extras.getInt("Cycle", 21);
        }
        initView();
    }
}
