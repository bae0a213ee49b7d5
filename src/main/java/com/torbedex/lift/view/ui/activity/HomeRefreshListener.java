/*
 * When the user starts pulling the habit list down from its top, shows the time of the last
 * successful load, which HomeParticipationCallback records in lastLoadTime.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class HomeRefreshListener implements OnPullEventListener<ListView>
{
    final GroupHomePageActivity activity;

    HomeRefreshListener(GroupHomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPullEvent(PullMode pullmode)
    {
        if(pullmode == PullMode.PULL_FROM_START) {
            activity.habitList.setLastUpdateTime(activity.lastLoadTime);
        }
    }
}
