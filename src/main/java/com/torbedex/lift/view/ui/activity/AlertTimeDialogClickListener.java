/*
 * Wraps a time picker dialog's button handling. It marks the alert screen as changed, then
 * forwards the click to the dialog so the picker's own time-set callback still runs.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

final class AlertTimeDialogClickListener implements DialogInterface.OnClickListener {
	final AlertActivity activity;
	private final TimePickerDialog dialog;

	AlertTimeDialogClickListener(AlertActivity alertactivity, TimePickerDialog timepickerdialog) {
		activity = alertactivity;
		dialog = timepickerdialog;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// Set before forwarding, because the forwarded click can reach AlertTimeSetListener, which
		// saves only while this flag is true.
		activity.changed = true;
		dialog.onClick(dialoginterface, i);
	}
}
