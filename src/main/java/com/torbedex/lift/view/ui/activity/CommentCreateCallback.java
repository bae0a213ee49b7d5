package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicCommentCreateRes;
import com.torbedex.lift.view.model.bean.TopicComment;

/**
 * 评论的创建回调接口
 */
final class CommentCreateCallback implements IRequestCallback {
	/**
	 * Keeps the submitted text so the new comment can be built locally without reloading the list.
	 */
	CommentCreateCallback(TopicReplyListActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}
	
	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final ITopicCommentCreateRes res = (ITopicCommentCreateRes) response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			final TopicComment comment = TopicComment.copyUserComment(res.Value, content);
			// noMoreData becomes true once the last page has loaded (see ReplyListCallback). The
			// comment is only appended locally then, so it cannot land before pages not yet
			// fetched.
			if (comment != null && activity.noMoreData) {
				++activity.topic.CommentCnt;
				activity.comments.add(comment);
				activity.adapter.comments = activity.comments;
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
	
	final TopicReplyListActivity activity;
	private final String content;
}
