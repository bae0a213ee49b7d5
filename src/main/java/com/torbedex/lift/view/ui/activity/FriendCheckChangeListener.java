/*
 * Keeps each friend's isSelected flag and the select-all box in step when a checkbox changes. Each
 * box carries its row index as an Integer tag under R.id.ivAgree. The select-all box sets every
 * friend's flag. A row box sets one flag and then recomputes the select-all state. The adapter is
 * refreshed after either path, and also when the index is at or past the list size and nothing
 * changed.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.CompoundButton;

import com.torbedex.lift.R;

final class FriendCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final GroupInviteFriendActivity activity;

    FriendCheckChangeListener(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        int position = ((Integer)buttonView.getTag(R.id.ivAgree)).intValue();
        // -999 marks the "select all" box
        if(position == -999) {
            int count = activity.selectedFriends.size();
            for(int k = 0; k < count; k++) {
                activity.selectedFriends.get(k).isSelected = isChecked;
            }
            
        } else if(activity.selectedFriends.size() > position) {
            activity.selectedFriends.get(position).isSelected = isChecked;
            int count = activity.selectedFriends.size();
            // bit 1: some selected, bit 2: some unselected
            int state = 0;
            for(int j = 0; j < count; j++) {
                if(activity.selectedFriends.get(j).isSelected)
                {
                    state |= 1;
                } else
                {
                    state |= 2;
                }
                // Stopping at 3 is safe because a list that is already mixed cannot go back to 1
                // or 2.
                if(state == 3)
                {
                    break;
                }
            }
            // With rows [on, on] the state is 1 and the box is checked, and with [off] it is 2 and
            // unchecked. A mixed list gives 3 and an empty list gives 0, and both leave the box as
            // it was.
            if(state == 1)
            {
                activity.selectAllBox.setChecked(true);
            } else if(state == 2)
            {
                activity.selectAllBox.setChecked(false);
            }
        }
        if(activity.friendAdapter != null)
        {
            activity.friendAdapter.notifyDataSetChanged();
        }
    }
}
