/*
 * Confirm handler for the notice removal dialog. Position -1 removes all notices through
 * removeNotice; any other position removes that row from the drag-sort list view.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class GroupNoticeDeleteDialogListener implements DialogInterface.OnClickListener {

	final GroupNoticeActivity activity;
	private final int position;

	GroupNoticeDeleteDialogListener(final GroupNoticeActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (-1 == position) {
			activity.removeNotice(null, -1);
		} else {
			activity.listView.getRefreshableView().removeItem(position);
		}
	}

}
