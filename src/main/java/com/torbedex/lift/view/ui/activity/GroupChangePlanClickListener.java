/*
 * Handles the plan-cycle screen's title bar. The left image goes back. The right button returns
 * cycleDays as the "Cycle" extra with result code 999, unless cycleDays is zero or less, which
 * shows a toast instead.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class GroupChangePlanClickListener implements View.OnClickListener {
	final GroupChangePlanActivity activity;

	GroupChangePlanClickListener(GroupChangePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			return;
		case R.id.btnTopRightBtn:
			if (activity.cycleDays <= 0) {
				ToastUtils.showToast(activity, "计划周期最少坚持1天");
			} else {
				Intent intent = new Intent();
				intent.putExtra("Cycle", activity.cycleDays);
				activity.setResult(999, intent);
				activity.onBackPressed();
			}
			return;
		}
	}
}
