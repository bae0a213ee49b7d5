/*
 * When a pull from the top of the friend list begins, shows pageCursor as the last update time;
 * InviteSearchCallback sets it to the current time after each successful search.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class InviteRefreshListener implements OnPullEventListener<ListView>
{
    final GroupInviteFriendActivity activity;

    InviteRefreshListener(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPullEvent(PullMode pullmode)
    {
        if(pullmode == PullMode.PULL_FROM_START)
        {
            activity.friendList.setLastUpdateTime(activity.pageCursor);
        }
    }
}
