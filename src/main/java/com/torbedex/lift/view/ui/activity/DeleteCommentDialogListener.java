/*
 * Confirm button handler for deleting a comment: it closes the dialog, starts the delete through
 * SquareItemActivity.deleteComment and redraws the list.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

import com.torbedex.lift.view.model.bean.SquareInfo;

final class DeleteCommentDialogListener implements DialogInterface.OnClickListener {
	final SquareItemActivity activity;

	private final SquareInfo info;
	private final String commentText;

	DeleteCommentDialogListener(final SquareItemActivity activity,
			final SquareInfo info, final String commentText) {
		this.activity = activity;
		this.info = info;
		this.commentText = commentText;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		SquareItemActivity.deleteComment(activity, info, commentText);
		// The redraw runs at once. adapter must be non-null here, unlike in the callbacks that
		// check it first.
		activity.adapter.notifyDataSetChanged();
	}
}
