/*
 * Completes the topic fetch started by TopicsItemClick. It dismisses the wait dialog and frees
 * topicInfoRequest; on success it caches the ITopicInfo by topic Id and opens the reply list
 * through TempObjectHolder key 13, which is also the request code.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicsInfoRes;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.TopicUserMsg;
import com.torbedex.lift.view.ui.activity.TopicReplyListActivity;

final class TopicsInfoCallback implements IRequestCallback {
	final UserMsgTopicsFragment fragment;
	private final TopicUserMsg msg;

	TopicsInfoCallback(final UserMsgTopicsFragment owner, final TopicUserMsg uMsg) {
		this.fragment = owner;
		this.msg = uMsg;
	}

	@Override
	public final void OnCompleteData(final String postTag, final CallbackStatus status, final BaseResponse2 baseResponse) {
		final ITopicsInfoRes response = (ITopicsInfoRes) baseResponse;
		fragment.dismissDialog();
		// Cleared on failure too, so another tap can start a new fetch.
		fragment.topicInfoRequest = null;
		if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
			// onActivityResult later reads this entry to copy the comment count back into the
			// list.
			fragment.topicInfoCache.put(msg.Id, response.Value);
			TempObjectHolder.putObject(13, response.Value);
			fragment.openActivityForResult(TopicReplyListActivity.class, 13);
		}
	}
}
