/*
 * Handles a tap on one comment line under a post in MsgRecordActivity. The view carries the post
 * index and the comment index as tags. If isUserComment returns an id, a delete confirmation opens
 * for it, and otherwise the comment input opens for that post and comment position.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.SquareInfo;

import java.util.ArrayList;

final class MsgRecordCommentItemClickListener implements View.OnClickListener {
	final MsgRecordActivity activity;
	
	MsgRecordCommentItemClickListener(MsgRecordActivity activity) {this.activity = activity;}
	
	@Override
	public final void onClick(View view) {
		int squareIndex = ((Integer) view.getTag(R.id.view_2)).intValue();
		int commentIndex = ((Integer) view.getTag(R.id.view_3)).intValue();
		ArrayList<SquareInfo> squareList = activity.adapter.items;
		if (squareList.size() > squareIndex) {
			String commentId = squareList.get(squareIndex).isUserComment(commentIndex);
			if (commentId != null) {
				activity.confirmDeleteComment(squareList.get(squareIndex), commentId);
			} else {
				activity.showCommentInput(squareList, squareIndex, commentIndex);
			}
		}
	}
}
