/*
 * Load-more listener that the follow list calls itself. Like the load-more click, it requests the
 * page after the last row by that row's Id. It does so only when more data may exist, an adapter
 * is set and the list has rows.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.FollowInfo;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class FollowScrollLoadListener implements OnLoadMoreListener {
    final FollowActivity activity;
    FollowScrollLoadListener(FollowActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onLoadMore() {
        if (!activity.noMoreData && activity.adapter != null && activity.follows.size() != 0) {
            FollowInfo lastUser = activity.follows.get(activity.follows.size() - 1);
            FollowActivity.loadMore(activity, lastUser.Id);
        } 
    }
}
