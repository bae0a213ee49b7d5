/*
 * Handles the invite screen's top-bar taps: back, clearing the search, and confirming the
 * selection. Confirming needs a logged-in user and collects the UserId of every checked friend. It
 * then creates a group with the stored creation parameters or invites the friends to the existing
 * habit, and creation wins when both are set.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.GroupFriend;

import java.util.ArrayList;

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
        ArrayList<String> friendIds; 
        int count;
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
            if(activity.checkLogin())
            {
                // Stays null when selectedFriends is null, and that null is passed on as the id
                // list.
                friendIds = null;
                if(activity.selectedFriends != null)
                {
                    count = activity.selectedFriends.size();
                    // Sized for every friend even though only checked ones are added; with none
                    // checked, an empty list is still sent.
                    friendIds = new ArrayList<String>(count + 1);
                    int l;
                    for(l = 0; l < count; l++)
                    {
                        GroupFriend friend = activity.selectedFriends.get(l);
                        if(friend.isSelected)
                        {
                            friendIds.add(friend.UserId);
                        }
                    }
                }
                if(activity.createParm != null)
                {
                    GroupInviteFriendActivity.createGroup(activity, activity.createParm, friendIds);
                } else
                {
                    // With neither createParm nor habit set, the tap does nothing.
                    if(activity.habit != null)
                        GroupInviteFriendActivity.inviteFriends(activity, friendIds);
                }
            }
            break;
        default:
            break;
        }
    }
}
