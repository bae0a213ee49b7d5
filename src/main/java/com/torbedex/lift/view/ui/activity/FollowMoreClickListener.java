/*
 * Click listener for the follow list's load-more control. When more pages may exist, an adapter is
 * set and the list has rows, it requests the page after the last row by that row's Id.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.view.model.bean.FollowInfo;

final class FollowMoreClickListener implements View.OnClickListener {
    final FollowActivity activity;
    FollowMoreClickListener(FollowActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (!activity.noMoreData && activity.adapter != null 
                && activity.follows.size() != 0) {
            FollowInfo lastUser = activity.follows.get(activity.follows.size() - 1);
            FollowActivity.loadMore(activity, lastUser.Id);
        } 
    }
}
