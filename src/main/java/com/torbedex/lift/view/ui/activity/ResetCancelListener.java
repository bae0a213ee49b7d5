/*
 * Dismisses the dialog it belongs to and sends no request, so the plan stays as it was.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class ResetCancelListener implements DialogInterface.OnClickListener {
	final PlanCycleActivity activity;

	ResetCancelListener(PlanCycleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
