/*
 * Hands the activity's lastUpdateTime to the pull view each time a pull from the start of the
 * reply list is reported; pulls in other modes do nothing.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

/**
 * 话题回复列表的下拉刷新事件
 */
final class ReplyPullDownListener implements OnPullEventListener<ListView> {
	ReplyPullDownListener(TopicReplyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPullEvent(PullMode mode) {
		if (mode == PullMode.PULL_FROM_START) {
			activity.pullView.setLastUpdateTime(activity.lastUpdateTime);
		}
	}
	
	final TopicReplyListActivity activity;
}
