/*
 * Routes taps on the post detail screen: back, the user list, note editing, comment and reply
 * input, like and unlike, loading more comments, and the author's profile. Screens that need data
 * get it through a Bundle or through TempObjectHolder, under the same number that is passed as the
 * request code. Editing, commenting and liking all require a login first.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.nineoldandroids.animation.ObjectAnimator;

final class MsgDetailClickListener implements View.OnClickListener {
    final MsgDetailActivity activity;

    MsgDetailClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
            case R.id.relativeLayout1:
                // show user num list
                Bundle bundle = new Bundle();
                // The list screen receives Action 2 and the post's GenId; squareInfo must already
                // be loaded here.
                bundle.putInt("Action", 2);
                bundle.putString("FriendID", activity.squareInfo.GenId);
                activity.openActivityWithBundleAnim(FollowActivity.class, bundle);
                break;
            case R.id.tvEdit:
                if (activity.checkLogin()) {
                    TempObjectHolder.putObject(7, activity.squareInfo);
                    activity.openActivityForResult(AnnotationActivity.class, 7, (byte) 3);
                }
                break;
            case R.id.relativeLayout3:
                // show the comment input dialog
                if (activity.checkLogin()) {
                    // -1 means a new top-level comment rather than a reply to a row.
                    activity.showCommentInput(-1);
                }
                break;
            case R.id.tvReply:
                if (activity.checkLogin()) {
                    activity.showCommentInput(-1);
                }
                break;
            case R.id.tvPraise:
                if (activity.checkLogin()) {
                    // IsPraise 1 means already liked, so the tap sends 4 to undo; otherwise it
                    // sends 1 and scales the button by 1.3 on both axes and back over 1000 ms.
                    if (activity.squareInfo.IsPraise == 1) {
                        activity.sendPraise(4);
                    } else {
                        activity.sendPraise(1);
                        ObjectAnimator.ofFloat(v, "scaleX", 1F, 1.3F, 1F).setDuration(1000).start();
                        ObjectAnimator.ofFloat(v, "scaleY", 1F, 1.3F, 1F).setDuration(1000).start();
                    }
                }
                break;
            case R.id.tvMore:
                // Paging starts from the Row of the last loaded comment; with no comments, or a
                // null last entry, row 0 is sent.
                int row = 0;
                if (activity.squareInfo.CommentList != null && activity.squareInfo.CommentList.size() > 0) {
                    final CommentObj comment = activity.squareInfo.CommentList.get(activity.squareInfo.CommentList.size() - 1);
                    if (comment != null) {
                        row = comment.Row;
                    }
                }
                activity.loadComments(row);
                break;
            case R.id.ivAvatar:
                if (activity.squareInfo != null) {
                    // The profile screen receives a user built from the post's author fields, with
                    // the post itself in extra; key 9 matches the request code.
                    activity.friendUserInfo = new FriendUserBasicInfo();
                    activity.friendUserInfo.UserId = activity.squareInfo.GenUser;
                    activity.friendUserInfo.NickName = activity.squareInfo.GenNickName;
                    activity.friendUserInfo.Photo = activity.squareInfo.GenPhoto;
                    activity.friendUserInfo.Relation = activity.squareInfo.Relation;
                    activity.friendUserInfo.extra = activity.squareInfo;
                    TempObjectHolder.putObject(9, activity.friendUserInfo);
                    activity.openActivityForResult(PersonalActivity.class, 9,
                            (byte) 2);
                }
                break;
            default:
                break;
        }
    }
}
