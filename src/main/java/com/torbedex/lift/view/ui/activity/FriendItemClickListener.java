/*
 * Opens a user's profile when a search result row is tapped. The tapped FollowInfo is copied into
 * a new FriendUserBasicInfo, kept as the activity's pendingUser and stored in TempObjectHolder,
 * and then PersonalActivity is started for a result.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.FollowInfo;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;

import java.util.ArrayList;

/**
 * 搜索结果列表项的点击事件，点击会跳转到用户的资料主页
 */
final class FriendItemClickListener implements AdapterView.OnItemClickListener {
	FriendItemClickListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		if (activity.adapter == null) return;
		final ArrayList<FollowInfo> list = activity.adapter.follows;
		if (list == null || list.size() == 0) return;
		
		// 列表的第一项是头部视图
		final int position = index - 1;
		// Taps on the header (index 0 gives position -1) or past the last item are ignored; for
		// example, index 3 maps to list item 2.
		if (position < 0 || position >= list.size()) return;
		final FollowInfo info = list.get(position);
		
		activity.pendingUser = new FriendUserBasicInfo();
        activity.pendingUser.UserId = info.UserId;
        activity.pendingUser.NickName = info.NickName;
        activity.pendingUser.Photo = info.Photo;
        activity.pendingUser.Relation = info.Relation;
        activity.pendingUser.PersonalitySignature = info.PersonalitySignature;
        // The full FollowInfo travels along in extra, next to the copied fields.
        activity.pendingUser.extra = info;
        
        TempObjectHolder.putObject(9, activity.pendingUser);
        activity.openActivityForResult(PersonalActivity.class, 9, (byte) 2);
	}

	final AddFriendsActivity activity;
}
