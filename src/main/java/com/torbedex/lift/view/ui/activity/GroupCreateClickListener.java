/*
 * Routes clicks on the group creation screen. The habit target opens a target search for request
 * 21, the plan row opens GroupChangePlanActivity for request 26, the right button runs
 * checkAndCreate, and the left image goes back.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;

final class GroupCreateClickListener implements View.OnClickListener {
	final GroupCreateActivity activity;

	GroupCreateClickListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvHabitTarget:
			activity.openActivityForResult(
					GroupSearchTergetActivity.class, 21, (byte) 2);
			return;
		case R.id.linearLayout1:
			// If the planCountView text is not a whole number, the exception is swallowed and the
			// cycle stays 0.
			int cycle = 0;
			try {
				cycle = Integer.valueOf(activity.planCountView.getText()
						.toString());
			} catch (Exception e) {
			}

			Bundle bundle = new Bundle();
			bundle.putInt("Cycle", cycle);
			activity.openActivityForResultWithBundle(
					GroupChangePlanActivity.class, bundle, 26);
			return;
		case R.id.btnTopRightBtn:
			GroupCreateActivity.checkAndCreate(activity);
			return;
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			return;
		}
		return;
	}
}
