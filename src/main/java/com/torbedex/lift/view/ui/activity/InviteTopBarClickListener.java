package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.GroupFriend;

import java.util.ArrayList;

/**
 * Top bar actions on the invite screen: go back, clear the search, or send the selection.
 */
final class InviteTopBarClickListener implements View.OnClickListener
{
    final GroupInviteFriendActivity activity;

    InviteTopBarClickListener(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        ArrayList<String> arraylist; 
        int j;
        switch(view.getId())
        {
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            return;
        case R.id.ivDel:
            // Hides the clear button and empties the input before the list is cleared.
            activity.clearButton.setVisibility(View.GONE);
            activity.searchInput.setText("");
            GroupInviteFriendActivity.clearFriends(activity);
            return;
        case R.id.tvAdd:
            // Nothing is sent unless checkLogin() passes.
            if(activity.checkLogin())
            {
                // Stays null when there is no friend list, so the calls below may receive a null
                // list.
                arraylist = null;
                if(activity.selectedFriends != null)
                {
                    j = activity.selectedFriends.size();
                    arraylist = new ArrayList<String>(j + 1);
                    int l;
                    for(l = 0; l < j; l++)
                    {
                        GroupFriend groupfriend = activity.selectedFriends.get(l);
                        // Only checked friends are collected, in list order.
                        if(groupfriend.isSelected)
                        {
                            arraylist.add(groupfriend.UserId);
                        }
                    }
                }
                // createParm takes precedence over habit. If neither is set, the click does
                // nothing.
                if(activity.createParm != null)
                {
                    GroupInviteFriendActivity.createGroup(activity, activity.createParm, arraylist);
                } else
                {
                    if(activity.habit != null)
                        GroupInviteFriendActivity.inviteFriends(activity, arraylist);
                }
            }
            break;
        default:
            break;
        }
    }
}
