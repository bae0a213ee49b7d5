/*
 * Restarts the friend search from offset 0 when the list is pulled down, using the current search
 * text. A blank query shows a prompt instead of searching.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class InvitePullDownListener implements OnRefreshListener<ListView>
{
    final GroupInviteFriendActivity activity;

    InvitePullDownListener(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        String keyword = activity.searchInput.getText().toString();
        if(keyword == null || keyword.trim().length() == 0)
        {
            ToastUtils.showToast(activity, R.string.please_input_context);
            // Ends the refresh animation here, since no request goes out whose reply could stop
            // it.
            activity.friendList.onRefreshComplete();
            return;
        }
        // noMoreData is cleared before the new request goes out.
        activity.noMoreData = false;
        GroupInviteFriendActivity.searchFriends(activity, keyword, 0, false);
    }
}
