package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class RemoveMemberDialogListener implements DialogInterface.OnClickListener {

	final GroupMembersActivity activity;

	RemoveMemberDialogListener(final GroupMembersActivity activity) {
		this.activity = activity;
	}

	/**
	 * The dialog closes before quitting (or, for the owner, disbanding) starts. Which button was
	 * pressed is not checked.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.quitGroup();
	}

}
