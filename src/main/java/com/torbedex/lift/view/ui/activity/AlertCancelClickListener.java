/*
 * Clears the alert screen's changed flag when the time dialog is cancelled, so a later time-set
 * callback returns without saving.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class AlertCancelClickListener
	implements DialogInterface.OnClickListener {
	final AlertActivity activity;

	AlertCancelClickListener(AlertActivity alertactivity) {
		activity = alertactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.changed = false;
	}
}
