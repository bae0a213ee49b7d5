/*
 * Pull-to-refresh listener for the follow list. It clears noMoreData and reloads with a null
 * query, which FollowListCallback treats as a first page that replaces the list.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class FollowLoadMoreListener implements OnRefreshListener<ListView> {
    final FollowActivity activity;
    FollowLoadMoreListener(FollowActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onRefresh() {
        activity.noMoreData = false;
        FollowActivity.loadMore(activity, null);
    }
}
