/*
 * Pages the completed-users list as it scrolls. A downward scroll that shows the last row asks the
 * activity for the users after the last one held, using that user's id as the cursor.
 */
package com.torbedex.lift.view.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.torbedex.lift.view.model.bean.CompletedHabitUserInfo;

import java.util.ArrayList;

/**
 * Scrolling down onto the last user asks for the page after that user.
 */
final class CompletedScrollListener extends RecyclerView.OnScrollListener {
    final TodayCompletedActivity activity;
    CompletedScrollListener(TodayCompletedActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ArrayList<CompletedHabitUserInfo> users = activity.adapter.users;
        // dy > 0 ignores upward scrolls and calls with no movement, and the empty check keeps
        // users.get(size - 1) from failing. With 20 users, position 19 becoming visible triggers
        // the load.
        if (dy > 0 && !users.isEmpty()
                && activity.layoutManager.findLastVisibleItemPosition() >= users.size() - 1) {
            activity.loadUsers(users.get(users.size() - 1).UserId, false);
        }
    }
}
