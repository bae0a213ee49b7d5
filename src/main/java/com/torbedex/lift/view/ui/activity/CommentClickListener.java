/*
 * Decides what a tap on a comment row does. The view's tags give the item position and a comment
 * index, where -1 means no comment. A tap on one of the user's own comments asks to delete it; any
 * other tap opens the comment input.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.SquareInfo;

import java.util.ArrayList;

final class CommentClickListener implements View.OnClickListener {
	final SquareItemActivity activity;

	CommentClickListener(final SquareItemActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		final int position = (Integer) v.getTag(R.id.view_2);
		final int subPosition = (Integer) v.getTag(R.id.view_3);
		final ArrayList<SquareInfo> adapters = activity.adapter.items;

		// Positions at or past the end of the list are ignored with no feedback.
		if (adapters.size() > position) {
			// if user him self comment info, let user delete it
			if (-1 != subPosition) {
				SquareInfo info = adapters.get(position);
				// A non-null result marks the comment at subPosition as the user's own; the
				// returned string goes to the delete confirmation.
				String backup = info.isUserComment(subPosition);
				if (backup != null) {
					SquareItemActivity.confirmDeleteComment(
							activity, adapters.get(position), backup);
					return;
				}
			}

			// or else, let user write a comment
			SquareItemActivity.showCommentInput(activity,
					position, subPosition);
		}
	}
}
