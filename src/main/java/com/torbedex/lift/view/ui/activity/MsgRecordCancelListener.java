/*
 * Dialog button handler for MsgRecordActivity that just dismisses the dialog, whichever button was
 * pressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class MsgRecordCancelListener implements android.content.DialogInterface.OnClickListener {
	final MsgRecordActivity activity;

	MsgRecordCancelListener(MsgRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
