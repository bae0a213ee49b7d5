/*
 * Routes taps on MsgRecordActivity's title bar and list rows. Each row view carries its list
 * position as a tag keyed by its own view id. Each branch reads that tag and checks it against the
 * adapter's items, then opens a follow list, toggles praise, opens the comment screen or opens the
 * poster's profile.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

final class MsgRecordClickListener implements View.OnClickListener {
	final MsgRecordActivity activity;
	
	MsgRecordClickListener(MsgRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			break;
		case R.id.relativeLayout1:
			// The tag must be an Integer, or unboxing throws, and positions past the end of items
			// are ignored.
			int userPosition = ((Integer) view.getTag(R.id.relativeLayout1)).intValue();
			ArrayList<SquareInfo> squareList = activity.adapter.items;
			if (squareList.size() > userPosition) {
				SquareInfo info = squareList.get(userPosition);
				Bundle bundle = new Bundle();
				// FollowActivity receives Action 2 and the post's GenId as FriendID.
				bundle.putInt("Action", 2);
				bundle.putString("FriendID", info.GenId);
				activity.openActivityWithBundle(FollowActivity.class, bundle);
			}
			break;
		case R.id.tvPraise:
			int praisePosition = ((Integer) view.getTag(R.id.tvPraise)).intValue();
			// Signed-out users are sent to login instead of praising.
			if (!UserSession.getInstance().isLoggedIn()) {
				activity.openActivity(LoginActivity.class);
			} else {
				ArrayList<SquareInfo> squareList1 = activity.adapter.items;
				if (squareList1.size() > praisePosition) {
					SquareInfo info1 = squareList1.get(praisePosition);
					// A post already praised sends action 4 to remove the praise. Otherwise action
					// 1 adds it and the view pulses, scaling from 1 to 1.3 and back to 1 over 1000
					// ms on both axes.
					if (info1.IsPraise == 1) {
						activity.sendPraise(info1, 4, info1.GenId);
					} else {
						activity.sendPraise(info1, 1, info1.GenId);
						ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX",
								new float[] { 1, 1.3f, 1 }).setDuration(1000);
						animator1.start();
						ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY",
								new float[] { 1, 1.3f, 1 }).setDuration(1000);
						animator2.start();
					}
				}
			}
			break;
		case R.id.etInput:
			int commentPosition = ((Integer) view.getTag(R.id.etInput)).intValue();
			ArrayList<SquareInfo> squareList2 = activity.adapter.items;
			if (squareList2.size() > commentPosition) {
				// The post is handed over through TempObjectHolder slot 7, the same number used as
				// the request code.
				TempObjectHolder.putObject(7, squareList2.get(commentPosition));
				activity.openActivityForResult(AnnotationActivity.class, 7, (byte) 3);
			}
			break;
		case R.id.ivAvatar:
			int avatarPosition = ((Integer) view.getTag(R.id.ivAvatar)).intValue();
			ArrayList<SquareInfo> squareList3 = activity.adapter.items;
			if (squareList3.size() > avatarPosition) {
				SquareInfo info2 = squareList3.get(avatarPosition);
				if (info2 != null) {
					// friendUserInfo is kept on the activity and also passed through slot 9, with
					// the post itself as extra.
					activity.friendUserInfo = new FriendUserBasicInfo();
					activity.friendUserInfo.UserId = info2.GenUser;
					activity.friendUserInfo.NickName = info2.GenNickName;
					activity.friendUserInfo.Photo = info2.GenPhoto;
					activity.friendUserInfo.Relation = info2.Relation;
					activity.friendUserInfo.extra = info2;
					TempObjectHolder.putObject(9, activity.friendUserInfo);

					activity.openActivityForResult(PersonalActivity.class, 9, (byte) 2);
				}
			}
			break;
		}
	}
}
