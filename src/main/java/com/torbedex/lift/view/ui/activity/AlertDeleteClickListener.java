/*
 * Confirms deleting one alarm row. It dismisses the dialog, then asks the activity's list view to
 * remove the row at the position captured when the listener was built.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class AlertDeleteClickListener
	implements DialogInterface.OnClickListener {
	final AlertActivity activity;
	private final int position;

	AlertDeleteClickListener(AlertActivity alertactivity, int i) {
		activity = alertactivity;
		position = i;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		activity.listView.removeItem(position);
	}
}
