package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.CompletedHabitUserInfo;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;

/**
 * Back, a row's follow button and a row's avatar, which opens the user's profile. Each row view
 * carries its position as a tag keyed by its own id.
 */
final class CompletedClickListener implements View.OnClickListener {
    final TodayCompletedActivity activity;
    CompletedClickListener(TodayCompletedActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            break;
        case R.id.tvAdd:
            // Changing a relation requires login. A followed user gets 4 (unfollow), any other 1
            // (follow).
            if (activity.checkLogin()) {
                CompletedHabitUserInfo user = activity.adapter.users.get((Integer) v.getTag(R.id.tvAdd));
                activity.postAction(user, user.isFollow() ? 4 : 1);
            }
            break;
        case R.id.ivAvatar:
            CompletedHabitUserInfo user = activity.adapter.users.get((Integer) v.getTag(R.id.ivAvatar));
            // The profile gets the user under TempObjectHolder key 9, also the request code; the row
            // rides along as extra for onActivityResult.
            activity.pendingFriend = new FriendUserBasicInfo();
            activity.pendingFriend.UserId = user.UserId;
            activity.pendingFriend.NickName = user.NickName;
            activity.pendingFriend.Photo = user.Photo;
            activity.pendingFriend.Relation = user.Relation;
            activity.pendingFriend.Gender = user.Gender;
            activity.pendingFriend.extra = user;
            TempObjectHolder.putObject(9, activity.pendingFriend);
            activity.openActivityForResult(PersonalActivity.class, 9, (byte) 2);
            break;
        }
    }
}
