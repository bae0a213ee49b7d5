package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

/**
 * Back, save (both plans go to the server), reset (asks first), and the day cells, which set the
 * times a week.
 */
final class PlanClickListener implements View.OnClickListener {
	final PlanCycleActivity activity;

	PlanClickListener(PlanCycleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			return;
		case R.id.btnTopRightBtn:
			activity.submitPlan(1);
			activity.submitPlan(2);
			return;
		case R.id.btnConfirm:
			activity.confirmReset();
			return;
		case R.id.tvDay:
			activity.weekSeekBar.setProgress((Integer) v.getTag(R.id.tvDay));
			return;
		}
	}
}
