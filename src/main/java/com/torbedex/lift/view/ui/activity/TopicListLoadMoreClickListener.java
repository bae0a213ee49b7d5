/*
 * Requests the next page of topics on click, passing the last loaded topic's id and the current
 * count as the paging cursor.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.view.model.bean.Topic;

final class TopicListLoadMoreClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListLoadMoreClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Skips the request when the last page was reached or the list is not set up.
        if (activity.noMoreData || activity.adapter == null || activity.topics == null) { return; }
        //获取更多
        int size = activity.topics.size();
        // An empty list has no last id, so nothing is requested.
        if (size == 0) { return; }
        Topic topic = activity.topics.get(size - 1);
        activity.requestTopic(topic.Id, size);
    }
}
