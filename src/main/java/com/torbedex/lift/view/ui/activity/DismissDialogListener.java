/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the stored activity is
 * not used.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final FragmentMainActivity activity;

	DismissDialogListener(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
