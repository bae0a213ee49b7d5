/*
 * Loads the next page of friend search results when the list is pulled up, passing the number of
 * results already shown as the offset.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class InvitePullUpListener implements OnLoadMoreListener
{
    final GroupInviteFriendActivity activity;

    InvitePullUpListener(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore()
    {
            // Requires noMoreData false, an adapter, and at least one shown result.
            if(!activity.noMoreData && activity.friendAdapter != null && activity.selectedFriends != null && activity.selectedFriends.size() != 0)
            {
                String keyword = activity.searchInput.getText().toString();
                
                if(keyword == null || keyword.trim().length() == 0)
                {
                	ToastUtils.showToast(activity, R.string.please_input_context);
                } else {
                	// With 15 results shown, the request starts at offset 15; a blank field shows
                	// a prompt instead and sends nothing.
                	GroupInviteFriendActivity.searchFriends(activity, keyword, activity.selectedFriends.size(), false);
                }
            }
    }
}
