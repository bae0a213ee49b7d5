/*
 * Re-runs the user search for the current input text when the result list is pulled to refresh,
 * clearing noMoreData first; blank or whitespace-only input only sends empty message 0 to the
 * activity's handler.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

/**
 * 搜索结果界面的拉动刷新事件
 */
final class AddFriendsLoadListener implements OnRefreshListener<ListView> {
	AddFriendsLoadListener(AddFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		final String query = activity.searchInput.getText().toString();
		if (query == null || query.trim().length() == 0) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.noMoreData = false;
			AddFriendsActivity.searchUser(activity, query, 0, false);
		}
	}

	final AddFriendsActivity activity;
}
