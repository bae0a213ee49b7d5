/*
 * Send button of the comment popup in MsgRecordActivity. When the typed text is not empty, it
 * posts the text on the post at index, either as a new comment or against an existing one, and
 * then closes the popup.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.torbedex.lift.view.model.bean.SquareInfo;

import java.util.ArrayList;

final class MsgRecordSendCommentListener implements View.OnClickListener {
	private final EditText text;
	private final ArrayList squareList;
	private final int index;
	private final int commentIndex;
	final MsgRecordActivity activity;

	MsgRecordSendCommentListener(MsgRecordActivity activity, EditText text, ArrayList squareList, int index, int commentIndex) {
		this.activity = activity;
		this.text = text;
		this.squareList = squareList;
		this.index = index;
		this.commentIndex = commentIndex;
	}

	@Override
	public final void onClick(View view) {
		String cs = text.getText().toString();
		// Empty text does nothing and leaves the popup open.
		if (cs.length() != 0) {
			if (squareList.size() > index) {
				SquareInfo info = (SquareInfo) squareList.get(index);
				// A commentIndex of -1 means there is no target comment. An index outside
				// CommentList sends nothing, though the popup still closes.
				if (-1 == commentIndex) {
					activity.sendComment(info, null, cs);
				} else if (info.CommentList != null && info.CommentList.size() > commentIndex) {
					activity.sendComment(info, info.CommentList.get(commentIndex), cs);
				}
			}
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
		}
	}
}
