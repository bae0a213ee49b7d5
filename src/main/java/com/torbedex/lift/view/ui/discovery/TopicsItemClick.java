/*
 * Opens the reply list for a tapped topic message and records the message as selectedMsg. Cached
 * topic info is used directly; otherwise one TopicsInfoRequest fetches it.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.net.request.TopicsInfoRequest;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.ITopicInfo;
import com.torbedex.lift.view.ui.activity.TopicReplyListActivity;

final class TopicsItemClick implements AdapterView.OnItemClickListener {
	final UserMsgTopicsFragment fragment;
	
	TopicsItemClick(final UserMsgTopicsFragment fragf) {
		this.fragment = fragf;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
		if (fragment.adapter == null) {
			return;
		}
		if (fragment.messages.size() == 0) {
			return;
		}
		// Row 0 maps to no message, so position 1 is messages[0].
		position = position - 1;
		if (position < 0 || position >= fragment.messages.size()) {
			return;
		}
		// Stored on the fragment before any request, because onActivityResult reads selectedMsg.Id
		// to find the cached info when the reply list returns.
		fragment.selectedMsg = fragment.messages.get(position);
		if (fragment.selectedMsg == null) {
			return;
		}
		final ITopicInfo info = fragment.topicInfoCache.get(fragment.selectedMsg.Id);
		if (info != null) {
			TempObjectHolder.putObject(13, fragment.topicInfoCache.get(fragment.selectedMsg.Id));
			fragment.openActivityForResult(TopicReplyListActivity.class, 13);
		} else {
			// Taps while a fetch is pending are ignored.
			if (fragment.topicInfoRequest == null) {
				fragment.showWaitDialog();
				fragment.topicInfoRequest = new TopicsInfoRequest(fragment.activity,
						new TopicsInfoCallback(fragment, fragment.selectedMsg),
						fragment.selectedMsg.Id);
				fragment.topicInfoRequest.execute();
			}
		}
	}
}
