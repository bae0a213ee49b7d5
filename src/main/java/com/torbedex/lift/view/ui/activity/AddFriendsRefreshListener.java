/*
 * Pushes the activity's lastUpdateTime into the result list view each time a pull from the start
 * is reported; pull events in any other mode change nothing.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

/**
 * 搜索结果界面的下拉刷新事件
 */
final class AddFriendsRefreshListener implements OnPullEventListener<ListView> {
	AddFriendsRefreshListener(AddFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPullEvent(PullMode mode) {
		if (mode == PullMode.PULL_FROM_START) {
			activity.listView.setLastUpdateTime(activity.lastUpdateTime);
		}
	}
	
	final AddFriendsActivity activity;
}
