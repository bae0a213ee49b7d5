/*
 * Requests the next page of replies on a load-more click, passing the Id of the last loaded
 * comment; nothing happens when no more data is expected or when no comments are loaded yet.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

/**
 * 话题回复加载更多的点击事件
 */
final class ReplyLoadMoreClickListener implements View.OnClickListener {
	ReplyLoadMoreClickListener(TopicReplyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (!activity.noMoreData && activity.adapter != null && activity.comments != null) {
			final int size = activity.comments.size();
			if (size == 0) return;
			
			final int commentId = activity.comments.get(size - 1).Id;
			TopicReplyListActivity.loadComments(activity, commentId, false, null);
		}
	}
	
	final TopicReplyListActivity activity;
}
