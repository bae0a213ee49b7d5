/*
 * Finishes a topic delete request: the progress dialog is dismissed on every outcome, and only a
 * completed, successful response runs onTopicDeleted and then leaves the screen through
 * onBackPressed.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;

/**
 * 删除帖子回调接口
 */
final class DeleteTopicCallback implements IRequestCallback {
	DeleteTopicCallback(TopicReplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final ICommonIDRes res = (ICommonIDRes) response;

		activity.dismissDialog();
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			// The topic-deleted step runs first; the screen is only closed after it returns.
			TopicReplyListActivity.onTopicDeleted(activity);
			activity.onBackPressed();
		}
	}

	final TopicReplyListActivity activity;
}
