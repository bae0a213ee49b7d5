/*
 * Fetches the next page of friend search results on click, with the offset set to the number of
 * results already held in selectedFriends. It applies the same checks as InvitePullUpListener.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class InviteSearchClickListener implements View.OnClickListener
{
    final GroupInviteFriendActivity activity;

    InviteSearchClickListener(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Runs only while noMoreData is false and some results are already shown.
        if(!activity.noMoreData && activity.friendAdapter != null && activity.selectedFriends != null && activity.selectedFriends.size() != 0)
        {
            String keyword = activity.searchInput.getText().toString();
            // A blank field only shows a prompt; with 30 results shown, a valid query asks for
            // results from offset 30.
            if(keyword == null || keyword.trim().length() == 0)
            {
                ToastUtils.showToast(activity, R.string.please_input_context);
            } else
            {
                GroupInviteFriendActivity.searchFriends(activity, keyword, activity.selectedFriends.size(), false);
            }
        }
    }
}
