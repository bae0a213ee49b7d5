/*
 * Dispatches clicks on the group members screen. Three of the four setting rows open editors for
 * slogan, icon or plan, passing the current value in a Bundle with its own request code. The
 * fourth stores the habit in TempObjectHolder and opens the invite screen. All four do nothing
 * while habit is null. Other ids leave the screen, remove a member, ask to quit or toggle edit
 * mode.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;

final class MembersClickListener implements View.OnClickListener
{
    final GroupMembersActivity activity;

    MembersClickListener(GroupMembersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        int position;
        switch(view.getId())
        {
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            break;
        case R.id.view_1:
        case R.id.view_2:
        case R.id.view_3:
        case R.id.view_4:
            if(activity.habit != null) {
                Bundle bundle = new Bundle();
                switch(view.getId()) {
                case R.id.view_1:
                    bundle.putString("Slogan", activity.habit.Slogan);
                    activity.openActivityForResultWithBundle(GroupChangeSloganActivity.class, bundle, 27);
                    return;
                case R.id.view_2:
                    // Stored under key 0x17 before the activity starts, which passes the object
                    // without putting it in an Intent.
                    TempObjectHolder.putObject(0x17, activity.habit);
                    activity.openActivity(GroupInviteFriendActivity.class);
                    return;
                case R.id.view_3:
                    bundle.putInt("Icon", activity.habit.Icon);
                    activity.openActivityForResultWithBundle(GroupChangeIconActivity.class, bundle, 24);
                    return;
                case R.id.view_4:
                    bundle.putInt("Cycle", activity.habit.Cycle);
                    activity.openActivityForResultWithBundle(GroupChangePlanActivity.class, bundle, 26);
                    return;
                }
            }
            break;
        case R.id.ivDel:
            // The delete button carries its row index as an Integer tag under its own id; an index
            // at or past the member count is ignored.
            position = ((Integer)view.getTag(R.id.ivDel)).intValue();
            if(position < activity.members.size())
                activity.removeMember(activity.members.get(position));
            break;
        case R.id.btnConfirm:
            activity.showQuitDialog();
            break;
        case R.id.btnTopRightBtn:
            // The adapter's deletable flag is set to match the new mode and the list redrawn.
            activity.isEditing = !activity.isEditing;
            activity.initGestureDetector();
            if(activity.adapter != null)
            {
                activity.adapter.deletable = activity.isEditing;
                activity.adapter.notifyDataSetChanged();
            }
            break;
        default:
            break;
        }
    }
}
