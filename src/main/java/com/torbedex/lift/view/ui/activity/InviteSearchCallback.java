package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupSearchFriendRes;

/**
 * Handles one page of friend search results. page 0 replaces the list and any other value appends.
 */
final class InviteSearchCallback
    implements IRequestCallback
{

    private final int page;
    final GroupInviteFriendActivity activity;

    InviteSearchCallback(GroupInviteFriendActivity activity, int page)
    {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void OnCompleteData(String url, CallbackStatus status, BaseResponse2 response)
    {
        IGroupSearchFriendRes res = (IGroupSearchFriendRes)response;
        // Success also requires friendAdapter. Without it, the error branch runs unless the
        // request was cancelled.
        if(status == CallbackStatus.COMPLETED && res.isSuccess() && activity.friendAdapter != null)
        {
            // pageCursor holds a wall-clock time, and the refresh label shows it.
            activity.pageCursor = System.currentTimeMillis();
            activity.friendList.setLastUpdateTime(activity.pageCursor);
            if(res.Value != null)
            {
                if(page == 0)
                {
                    activity.selectedFriends.clear();
                    activity.friendAdapter.notifyDataSetChanged();
                }
                if(res.Value.PageList != null)
                {
                    activity.selectedFriends.addAll(res.Value.PageList);
                    activity.friendAdapter.notifyDataSetChanged();
                    // noMoreData becomes true when fewer than 15 came back, and that blocks further
                    // load-more calls. A null page list or a null Value has the same effect.
                    activity.noMoreData = res.Value.PageList.size() >= 15 ? false : true;
                } else
                {
                    activity.noMoreData = true;
                }
            } else
            {
                activity.noMoreData = true;
            }
        } else
        if(status == CallbackStatus.CANCEL)
        {
            // A cancelled search was replaced by a newer one or its screen closed.
            return;
        } else
        {
            activity.showResponseError(res);
        }
        // These cleanup calls run after every other outcome.
        activity.initGestureDetector();
        activity.dismissDialog();
        GroupInviteFriendActivity.clearSearchTask(activity);
    }
}
