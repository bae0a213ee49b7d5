/*
 * Dispatches clicks on the topic list screen by view id. It handles going back, the delete or
 * report entry of the topic menu, composing a new topic, opening a row's menu, opening the
 * author's profile and opening a full-size photo preview. Row positions come from view tags.
 * Objects for the next screen are placed in TempObjectHolder before that screen opens.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.TopicPhotoEntry;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.Topic;

import java.util.ArrayList;

final class TopicListClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopLeftImg:
                //后退
                activity.onBackPressed();
                break;
            case R.id.tvDynamicId:
                // The tag holds the menu action: 0 deletes and 1 reports the topic at
                // selectedIndex. Any other value only closes the menu.
                int type = (Integer) v.getTag(R.id.tvDynamicId);
                // The size check ignores a selectedIndex left over after the list shrank.
                if (type == 0 && activity.topics.size() > activity.selectedIndex) {
                    activity.delete(activity.topics.get(activity.selectedIndex).Id);
                } else if (type == 1 && activity.topics.size() > activity.selectedIndex) {
                    activity.report(activity.topics.get(activity.selectedIndex).Id);
                }
                // The popup is closed and the temp object reset for every type, even when the size
                // check fails.
                if (activity.popup != null) {
                    activity.popup.dismiss();
                }
                activity.resetTempObject();
                break;
            case R.id.tvAdd:
                //发表话题
                Bundle bundle = new Bundle();
                // The composer receives the detail id and opens with request code 15, so its
                // result returns to this activity.
                bundle.putString("DetailId", activity.detailId);
                activity.openActivityForResultWithBundle(TopicAddActivity.class, bundle, 15);
                break;
            case R.id.ivIcon:
                int position = (Integer) v.getTag(R.id.ivIcon);
                // The row position comes from the icon's tag, and positions past the current list
                // end are ignored.
                if (activity.topics.size() > position) {
                    activity.showTopicMenu(position);
                }
                break;
            case R.id.ivAvatar://头像
                position = (Integer) v.getTag(R.id.ivAvatar);
                if (activity.topics.size() > position) {
                    Topic topic = activity.topics.get(position);
                    // A fresh FriendUserBasicInfo copies the author fields from the topic and
                    // keeps the topic itself in extra. It is stored under key 9, and the profile
                    // opens with request code 9.
                    activity.selectedUser = new FriendUserBasicInfo();
                    activity.selectedUser.UserId = topic.UserId;
                    activity.selectedUser.NickName = topic.NickName;
                    activity.selectedUser.Photo = topic.HeadSculpture;
                    activity.selectedUser.Relation = topic.Relation;
                    activity.selectedUser.extra = topic;
                    TempObjectHolder.putObject(9, activity.selectedUser);
                    activity.openActivityForResult(PersonalActivity.class, 9, (byte) 2);
                }
                break;
            case R.id.view_1://大图显示
                // Two tags are read: linearLayout1 holds the topic's row position, and
                // linearLayout2 holds the photo index within that topic.
                position = (Integer) v.getTag(R.id.linearLayout1);
                int innerPosition = (Integer) v.getTag(R.id.linearLayout2);
                if (activity.topics.size() > position) {
                    Topic topic = activity.topics.get(position);
                    ArrayList<TopicPhotoEntry> photoEntries = topic.getPhotos(activity);
                    // The preview needs a non-empty photo list and an in-range index. The start
                    // index goes under key 16 and the list under key 14 before the preview opens.
                    if (photoEntries != null && photoEntries.size() > 0 && innerPosition < photoEntries.size()) {
                        //打开大图预览
                        TempObjectHolder.putObject(16, innerPosition);
                        TempObjectHolder.putObject(14, photoEntries);
                        activity.openActivity(TopicPhotoPreviewActivity.class);
                    }
                }
                break;
        }
    }
}
