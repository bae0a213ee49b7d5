/*
 * Dialog button listener that closes the dialog it belongs to. The button id passed as which is
 * ignored, so every button it is attached to behaves the same.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class AboutDismissListener implements android.content.DialogInterface.OnClickListener {
	final AboutActivity activity;
	AboutDismissListener(AboutActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
