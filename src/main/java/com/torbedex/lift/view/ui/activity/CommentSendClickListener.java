/*
 * Sends the text typed in the comment popup. With commentPosition -1 it posts a top-level comment
 * on the item; otherwise it replies to the comment at that index. Empty text does nothing and
 * keeps the popup open. Any non-empty text closes the popup, even when the item or comment index
 * no longer exists and nothing is sent.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class CommentSendClickListener implements View.OnClickListener {
	final SquareItemActivity activity;

	private final EditText editText;

	private final int position;
	private final int commentPosition;

	CommentSendClickListener(final SquareItemActivity activity,
			final EditText editText, final int position,
			final int commentPosition) {
		this.activity = activity;
		this.editText = editText;
		this.position = position;
		this.commentPosition = commentPosition;
	}

	public final void onClick(final View v) {
		String cmtContent = editText.getText().toString();

		// Only the length is checked, so whitespace-only text is still sent.
		if (cmtContent.length() != 0) {
			if (activity.squareInfos.size() > position) {
				SquareInfo data = activity.squareInfos
						.get(position);

				if (-1 == commentPosition) {
					SquareItemActivity.sendComment(activity, data, null,
							cmtContent);
				} else {
					// A reply target that is no longer in CommentList is skipped with no message.
					if (data.CommentList != null
							&& data.CommentList.size() > commentPosition) {
						CommentObj comment = data.CommentList.get(
								commentPosition);
						SquareItemActivity.sendComment(activity, data, comment,
								cmtContent);
					}
				}
			}

			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
		}
	}
}
