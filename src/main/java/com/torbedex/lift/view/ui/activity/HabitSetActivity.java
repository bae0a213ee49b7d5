/*
 * Lets the user view and change the settings of one of their own habits. onCreate takes the
 * HabitMyself stored under key 41 in TempObjectHolder and closes at once if there is none;
 * otherwise it wires two buttons and three rows to one shared HabitSetClickListener and shows the
 * privacy label. When a child screen returns result 999, request 5 refreshes the reminder label
 * from the alarms stored for the habit, and request 6 refreshes the privacy label. Going back
 * reports 999 to the caller.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.BaseActivity;

/**
 * 我的习惯设置
 */
public class HabitSetActivity extends BaseActivity {

    HabitMyself habit;

    private TextView timeView;
    private TextView privacyView;
    ImageView iconView;

    boolean checked;

    private View.OnClickListener clickListener = new HabitSetClickListener(this);

    /**
     * 根据开关状态更新图标并保存设置
     */
    static void saveCloseSetting(HabitSetActivity activity) {
        // The icon's selected state mirrors checked, and the same value is stored under the
        // newhabit_close_setting key, so the view and the stored setting match after every call.
        activity.iconView.setSelected(activity.checked);
        PrefsHelper.getInstance();
        PrefsHelper.putBoolean(activity, "newhabit_close_setting", activity.checked);
    }

	/**
     * 显示隐私设置
     */
	private void initGestureDetector() {
        // Privacy values 0, 1 and 2 each map to a label string; any other value leaves the label's
        // current text unchanged.
        if (habit.Privacy==0){
            privacyView.setText(R.string.open_to_all);
        }else if (habit.Privacy==1){
            privacyView.setText(R.string.open_to_friends);
        }else if (habit.Privacy==2){
            privacyView.setText(R.string.just_me);
        }
	}

	/**
     * 初始化控件
     */
	@Override
	protected final void initView() {
		findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);
		findViewById(R.id.btnConfirm).setOnClickListener(clickListener);

		findViewById(R.id.linearLayout1).setOnClickListener(clickListener);
		findViewById(R.id.linearLayout2).setOnClickListener(clickListener);
		findViewById(R.id.linearLayout3).setOnClickListener(clickListener);

		timeView = (TextView) findViewById(R.id.tvTime);
		privacyView = (TextView) findViewById(R.id.tvCheck);
        iconView= (ImageView) findViewById(R.id.ivIcon);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 999) {
			if (requestCode == 5) {
                // One or more alarm rows for this habit shows 已设置; a null or empty cursor shows
                // 未设置.
                Cursor cursor = AlarmStore.getInstance().queryAlarmsForHabit(getApplicationContext(), habit.Id);
                if (cursor != null && cursor.getCount() > 0) {
                    timeView.setText("已设置");
                } else {
                    timeView.setText("未设置");
                }
                // The cursor is closed only after its count has been read.
                if (cursor != null) {
                    cursor.close();
                }

			} else if (requestCode == 6) {
                initGestureDetector();
            }
		}
	}

	@Override
    public void onBackPressed() {
		dismissDialog();
		// The result is set before finish so that 999 reaches the caller's onActivityResult.
		setResult(999);
		finish();
		ActivityTransitions.exitTransition(this, (byte) 3);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_set);

		Object passedHabit = TempObjectHolder.takeObject(41);
		if (passedHabit != null && passedHabit instanceof HabitMyself) {
			habit = (HabitMyself) passedHabit;
		}
		// Without a habit, every later step would dereference null, so the screen closes before
		// initView runs.
		if (habit == null) {
			finish();
			return;
		}

		initView();
		initGestureDetector();
	}

}
