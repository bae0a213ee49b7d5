/*
 * Dialog button handler for the settings screen that dismisses the dialog on any button and does
 * nothing else.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class DialogDismissListener4 implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	DialogDismissListener4(final SettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
