/*
 * Closes the dialog it is attached to without touching the alert screen's alarms or flags.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class AlertDismissClickListener
	implements DialogInterface.OnClickListener {
	final AlertActivity activity;

	AlertDismissClickListener(AlertActivity alertactivity) {
		activity = alertactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
