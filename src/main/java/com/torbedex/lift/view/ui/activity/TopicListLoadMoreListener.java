/*
 * Pull-up load-more handler using the same paging step as the load-more click: the last topic's id
 * and the loaded count go to requestTopic.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.Topic;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class TopicListLoadMoreListener implements OnLoadMoreListener {
    final TopicListActivity activity;

    TopicListLoadMoreListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // No request is made once noMoreData is set, or while the adapter or list is missing.
        if (activity.noMoreData || activity.adapter == null || activity.topics == null) { return; }
        //上拉加载更多，从最后一项获取ID
        int size = activity.topics.size();
        // An empty list has no last id to page from, so the call returns.
        if (size == 0) { return; }
        Topic topic = activity.topics.get(size - 1);
        activity.requestTopic(topic.Id, size);
    }
}
