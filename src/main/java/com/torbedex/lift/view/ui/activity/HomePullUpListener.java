package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.GroupHabit;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

/**
 * Loads the next page when the list is pulled up.
 */
final class HomePullUpListener
    implements OnLoadMoreListener
{

    final GroupHomePageActivity activity;

    HomePullUpListener(GroupHomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore()
    {
        // habits must be non-null here because size() is called on it unchecked. noMoreData true
        // means the last page was short, so nothing is requested.
        if(!activity.noMoreData && activity.habitAdapter != null && activity.habits.size() != 0)
        {
            GroupHabit lastHabit = activity.habits.get(activity.habits.size() - 1);
            // Passes the last item's CollabraId, where pull-down passes 0.
            GroupHomePageActivity.requestHabits(activity, lastHabit.CollabraId);
        }
    }
}
