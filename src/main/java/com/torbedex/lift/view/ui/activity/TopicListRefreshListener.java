/*
 * Pull-to-refresh handler that reloads the topic list from the start.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class TopicListRefreshListener implements OnRefreshListener<ListView> {
    final TopicListActivity activity;

    TopicListRefreshListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        //下拉刷新重新加载所有数据
        activity.noMoreData = false;
        // noMoreData was cleared first so paging works again; the id 0 and count 0 arguments ask
        // for a first page.
        activity.requestTopic(0, 0);
    }
}
