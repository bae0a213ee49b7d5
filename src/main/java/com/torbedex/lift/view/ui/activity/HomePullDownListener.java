package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

/**
 * Pull-down reload of the group list.
 */
final class HomePullDownListener implements OnRefreshListener<ListView>
{
    final GroupHomePageActivity activity;

    HomePullDownListener(GroupHomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        // Cleared first because pull-up and load-more both stop while noMoreData is true.
        activity.noMoreData = false;
        GroupHomePageActivity.requestHabits(activity, 0);
    }
}
