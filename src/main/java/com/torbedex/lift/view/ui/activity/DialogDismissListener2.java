/*
 * Dialog button listener for GroupNoticeActivity that dismisses the dialog whichever button was
 * pressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final GroupNoticeActivity activity;

	DialogDismissListener2(final GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
