/*
 * Applies a page of topic replies. On a completed, successful response with data and an adapter,
 * it stamps the refresh time, copies the comment and praise counts into the topic, adds the
 * comments to the activity's list and refreshes the adapter.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Message;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicsReplyListRes;

/**
 * 获取帖子回复列表的回调接口
 */
final class ReplyListCallback implements IRequestCallback {
	ReplyListCallback(TopicReplyListActivity activity, int type, Message message) {
		this.activity = activity;
		this.requestType = type;
		this.completeMessage = message;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final ITopicsReplyListRes res = (ITopicsReplyListRes) response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess() && res.Value != null && activity.adapter != null) {
			TopicReplyListActivity.finishLoading(activity);
			
			activity.lastUpdateTime = System.currentTimeMillis();
			activity.pullView.setLastUpdateTime(activity.lastUpdateTime);
			
			activity.topic.CommentCnt = res.Value.CommentCnt;
			activity.topic.PraiseCnt = res.Value.PraiseCnt;
			
			// Type 0 starts over: old comments are dropped and the praise list is replaced; any
			// other type appends to what is shown.
			if (requestType == 0) {
				activity.comments.clear();
				activity.adapter.praises = res.Value.PraiseList;
			}
			
			if (res.Value.CommentList != null) {
				activity.comments.addAll(res.Value.CommentList);
				activity.adapter.comments = activity.comments;
				// A page of 10 or more leaves noMoreData false, so more may be requested. For
				// example, 7 items set it true and stop further loading.
				activity.noMoreData = res.Value.CommentList.size() >= 10? false : true;
			} else activity.noMoreData = true;
			
			activity.adapter.notifyDataSetChanged();
			// The completion message is sent only after the adapter is notified, and only on
			// success.
			if (completeMessage != null) completeMessage.sendToTarget();
		}
		
		// These run even when the response failed or the adapter was missing, so the dialog is
		// dismissed and the list state and footer are updated on every outcome.
		activity.dismissDialog();
		TopicReplyListActivity.updateListState(activity);
		TopicReplyListActivity.updateFooter(activity);
	}
	
	final TopicReplyListActivity activity;
	private final int requestType;
	private final Message completeMessage;
}
