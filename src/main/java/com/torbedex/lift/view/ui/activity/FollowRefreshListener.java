/*
 * Pull listener for the follow list. On a pull from the top it shows cursor, the time
 * FollowListCallback stored at its last successful load. Other pull modes are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class FollowRefreshListener implements OnPullEventListener<ListView> {
    final FollowActivity activity;
    FollowRefreshListener(FollowActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onPullEvent(PullMode pullModel) {
        if (pullModel == PullMode.PULL_FROM_START) {
            activity.listView.setLastUpdateTime(activity.cursor);
        }
    }
}
