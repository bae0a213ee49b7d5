/*
 * Asks for the next page of topic replies when the list reports load-more, keyed by the Id of the
 * last loaded comment.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

/**
 * 话题回复列表的加载更多事件
 */
final class ReplyLoadMoreListener implements OnLoadMoreListener {
	ReplyLoadMoreListener(TopicReplyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLoadMore() {
		// Here noMoreData false means more pages may follow (see ReplyListCallback).
		if (!activity.noMoreData && activity.adapter != null && activity.comments != null) {
			final int size = activity.comments.size();
			// An empty list has no last Id to page from, so no request is made.
			if (size == 0) return;
			
			final int commentId = activity.comments.get(size - 1).Id;
			TopicReplyListActivity.loadComments(activity, commentId, false, null);
		}
	}

	final TopicReplyListActivity activity;
}
