/*
 * Dispatches clicks on the topic reply screen by view id. It covers the topic header, praise,
 * back, the delete or report menu, replying, the full-size photo preview and opening the topic or
 * comment author's profile. When replyMode is off, praise and reply are wrapped in a Message for
 * the activity handler and given to checkLogin. In reply mode they run at once. Objects for the
 * next screen go into TempObjectHolder before it opens.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.TopicPhotoEntry;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.TopicComment;

import java.util.ArrayList;

final class TopicReplyClickListener implements View.OnClickListener {
    final TopicReplyListActivity activity;

    TopicReplyClickListener(TopicReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.relativeLayout1:
            if (activity.topic != null) {
                Bundle bundle = new Bundle();
                // Opens FollowActivity with Action 2 and the topic author's user id.
                bundle.putInt("Action", 2);
                bundle.putString("FriendID", activity.topic.UserId);
                activity.openActivityWithBundle(FollowActivity.class, bundle);
            }
            break;
        case R.id.tvPraise://赞
            if (!activity.replyMode) {
                // Message.obtain stores the clicked view as obj with what 1, so the praise target
                // travels with the message.
                Message msg = Message.obtain(activity.handler, 1, v);
                activity.checkLogin(0, true, msg);
            } else {
                activity.praise(v);
            }
            break;
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            break;
        case R.id.tvDynamicId:
            if (activity.topic != null) {
                // Type 0 deletes and type 1 reports. selectedCommentIndex -1 means the topic
                // itself, and an out-of-range comment index deletes nothing.
                int type = (Integer) v.getTag(R.id.tvDynamicId);
                if (type == 0) {
                    if (-1 == activity.selectedCommentIndex) {
                        activity.delete(activity.topic.Id);
                    } else if (activity.selectedCommentIndex < activity.comments.size()) {
                        activity.delete(activity.comments.get(activity.selectedCommentIndex).Id);
                    }
                } else if (type == 1) {
                    // Reporting always targets the topic, even when a comment is selected.
                    activity.report(activity.topic.Id);
                }
            }
            // The popup is closed and the temp object reset for any type, and also when topic is
            // null.
            if (activity.popup != null) {
                activity.popup.dismiss();
            }
            activity.resetTempObject();
            break;
        // Reply and add share one path; outside reply mode, message 2 is handed to checkLogin
        // first. A comment row replies to its comment (row 0 is the topic); the others reply to
        // the topic.
        case R.id.relativeLayout2://回复评论
        case R.id.tvReply://回复
        case R.id.tvAdd:
            // A comment row tagged 3 selects comments[2], while the reply and add buttons set -1.
            activity.selectedCommentIndex = v.getId() == R.id.relativeLayout2
                    ? (Integer) v.getTag(R.id.relativeLayout2) - 1 : -1;
            if (!activity.replyMode) {
                Message msg = Message.obtain(activity.handler, 2);
                activity.checkLogin(0, true, msg);
            } else {
                activity.replyPost();
            }
            break;
        case R.id.view_1://大图显示
            // Only the photo index is tagged here, since the photos belong to this screen's topic.
            int innerPosition = (Integer) v.getTag(R.id.linearLayout1);
            ArrayList<TopicPhotoEntry> photoEntries = activity.topic.getPhotos(activity.getApplication());
            // The same keys as the topic list are used: the start index under 16 and the list
            // under 14.
            if (photoEntries != null && photoEntries.size() > 0 && innerPosition < photoEntries.size()) {
                //打开大图预览
                TempObjectHolder.putObject(16, innerPosition);
                TempObjectHolder.putObject(14, photoEntries);
                activity.openActivity(TopicPhotoPreviewActivity.class);
            }
            break;
        case R.id.ivIcon:
            if (activity.topic != null) {
                activity.onTopicIconClick(activity.topic);
            }
            break;
        case R.id.ivAvatar://头像
            if (activity.topic != null) {
                // The author's profile gets the topic's user fields with the topic kept in extra,
                // stored under key 9 and opened with request code 9.
                activity.selectedUser = new FriendUserBasicInfo();
                activity.selectedUser.UserId = activity.topic.UserId;
                activity.selectedUser.NickName = activity.topic.NickName;
                activity.selectedUser.Photo = activity.topic.HeadSculpture;
                activity.selectedUser.Relation = activity.topic.Relation;
                activity.selectedUser.extra = activity.topic;
                TempObjectHolder.putObject(9, activity.selectedUser);
                activity.openActivityForResult(PersonalActivity.class, 9, (byte) 2);
            }
            break;
        case R.id.ivIcon2:
            if (activity.topic != null) {
                int position = (Integer) v.getTag(R.id.ivIcon2);
                // This tag indexes comments directly with no offset, whereas the relativeLayout2
                // tag is one ahead.
                if (activity.comments.size() > position) {
                    TopicComment comment = activity.comments.get(position);
                    // Only the id, nickname and photo are copied from the comment, and the comment
                    // is kept in extra.
                    activity.selectedUser = new FriendUserBasicInfo();
                    activity.selectedUser.UserId = comment.UserId;
                    activity.selectedUser.NickName = comment.NickName;
                    activity.selectedUser.Photo = comment.Photo;
                    activity.selectedUser.extra = comment;
                    //打开个人信息页面
                    TempObjectHolder.putObject(9, activity.selectedUser);
                    activity.openActivityForResult(PersonalActivity.class, 9, (byte) 2);
                }
            }
            break;
        }
    }
}
