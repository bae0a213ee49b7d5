/*
 * On click, asks GroupHomePageActivity for the next page of habits, passing the CollabraId of the
 * last loaded habit as the cursor. Nothing is requested while noMoreData is true or the list is
 * empty.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class HomeLoadMoreClickListener
    implements View.OnClickListener
{

    final GroupHomePageActivity activity;

    HomeLoadMoreClickListener(GroupHomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if(!activity.noMoreData && activity.habitAdapter != null && activity.habits.size() != 0)
            GroupHomePageActivity.requestHabits(activity, activity.habits.get(activity.habits.size() - 1).CollabraId);
    }
}
