/*
 * Shows the time of the last successful topic load on the pull header when a pull from the top
 * starts.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class TopicListPullEventListener implements OnPullEventListener<ListView> {
    final TopicListActivity activity;

    TopicListPullEventListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullEvent(PullMode state) {
        // Other pull modes are ignored. lastUpdateTime is written by TopicListRequestCallback
        // after each successful load.
        if (state == PullMode.PULL_FROM_START) {
            //下拉时更新时间
            activity.listView.setLastUpdateTime(activity.lastUpdateTime);
        }
    }
}
