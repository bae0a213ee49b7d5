/*
 * Dialog button handler for the square item screen that only dismisses the dialog it was clicked
 * in, whichever button was pressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class CommentDialogDismissListener implements DialogInterface.OnClickListener {
	final SquareItemActivity activity;

	CommentDialogDismissListener(final SquareItemActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
