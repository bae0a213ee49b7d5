/*
 * Confirm button of the delete-comment dialog. It closes the dialog, asks the activity to delete
 * the chosen comment of the given post, and then redraws the list.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

import com.torbedex.lift.view.model.bean.SquareInfo;

final class MsgRecordDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	private final SquareInfo info;
	private final String id;
	final MsgRecordActivity activity;

	MsgRecordDeleteConfirmListener(MsgRecordActivity activity, SquareInfo info, String id) {
		this.activity = activity;
		this.info = info;
		this.id = id;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.deleteComment(info, id);
		activity.adapter.notifyDataSetChanged();
	}
}
