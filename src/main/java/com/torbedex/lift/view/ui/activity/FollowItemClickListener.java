/*
 * Opens the profile screen for a tapped row of the follow list. It copies the row's user fields
 * into a new FriendUserBasicInfo held in pendingUser, keeping the source FollowInfo in extra. It
 * stores that object in TempObjectHolder slot 9 and starts PersonalActivity for a result with
 * request code 9.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.FollowInfo;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;

final class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final FollowActivity activity;
    FollowItemClickListener(FollowActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter != null && activity.follows != null 
                && activity.follows.size() != 0) {
            // List positions are one ahead of follows. A tap on position 3 reads follows[2], and
            // position 0 becomes -1 and is ignored.
            position = position - 1;
            if (position >= 0 && position < activity.follows.size()) {
                FollowInfo followInfo = activity.follows.get(position);
                activity.pendingUser = new FriendUserBasicInfo();
                activity.pendingUser.UserId = followInfo.UserId;
                activity.pendingUser.NickName = followInfo.NickName;
                activity.pendingUser.Photo = followInfo.Photo;
                activity.pendingUser.Relation = followInfo.Relation;
                activity.pendingUser.PersonalitySignature = followInfo.PersonalitySignature;
                activity.pendingUser.extra = followInfo;
                // Stored before the screen starts, under the same number as the request code used
                // below.
                TempObjectHolder.putObject(9, activity.pendingUser);
                activity.openActivityForResult(PersonalActivity.class, 9, (byte) 2);
            } 
        } 
    }
}
