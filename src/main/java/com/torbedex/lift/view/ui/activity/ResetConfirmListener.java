/*
 * Dismisses the dialog first, then calls the activity's submitPlan with 0, so the dialog is gone
 * before the request starts.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

/** Restarts the plan's count on the server. */
final class ResetConfirmListener implements DialogInterface.OnClickListener {
	final PlanCycleActivity activity;

	ResetConfirmListener(PlanCycleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.submitPlan(0);
	}
}
