/*
 * Click handler for the square item screen, dispatched by view id. Each item-level view carries
 * its list position as a tag under its own id, and that position is checked against adapter.items
 * before use. A tap can open the author's page or FollowActivity, toggle praise, request more
 * comments or open the comment screen. Where a result is awaited, the object is stored in
 * TempObjectHolder under the same number as the request code.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

final class SquareItemClickListener implements View.OnClickListener {
	final SquareItemActivity activity;

	SquareItemClickListener(final SquareItemActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final void onClick(final View v) {
		switch (v.getId()) {
			case R.id.ivTopLeftImg: {
				activity.onBackPressed();
				break;
			}

			case R.id.ivAvatar: {
				// The tag must be an Integer. Positions past the end of items are ignored.
				int position = (Integer) v.getTag(R.id.ivAvatar);

				ArrayList<SquareInfo> items = activity.adapter.items;
				if (items.size() > position) {
					SquareInfo data = items.get(position);
					if (data != null) {// 调入对方的主页
						// friendInfo is kept on the activity and stored under key 9, the same
						// number as the request code; the whole SquareInfo goes along in extra.
						activity.friendInfo = new FriendUserBasicInfo();
						activity.friendInfo.UserId = data.GenUser;
						activity.friendInfo.NickName = data.GenNickName;
						activity.friendInfo.Photo = data.GenPhoto;
						activity.friendInfo.Relation = data.Relation;
						activity.friendInfo.extra = data;
						TempObjectHolder.putObject(9, activity.friendInfo);
						activity.openActivityForResult(PersonalActivity.class,
								9, (byte) 2);
					}
				}

				break;
			}

			case R.id.relativeLayout1: {
				final int position = (Integer) v
						.getTag(R.id.relativeLayout1);
				ArrayList<SquareInfo> items = activity.adapter.items;
				if (items.size() > position) {
					SquareInfo data = items.get(position);
					Bundle bundle = new Bundle();
					bundle.putInt(
							"Action", 2);
					bundle.putString(
							"FriendID", data.GenId);
					activity.openActivityWithBundleAnim(
							FollowActivity.class, bundle);
				}
				break;
			}

			case R.id.tvPraise: {
				final int position = (Integer) v.getTag(R.id.tvPraise);

				// A signed-out user is sent to login, and no praise request is made.
				if (!UserSession.getInstance().isLoggedIn()) {
					activity.openActivity(LoginActivity.class);
				} else {
					ArrayList<SquareInfo> items = activity.adapter.items;
					if (items.size() > position) {
						SquareInfo data = items.get(position);
						// IsPraise 1 means the item is already praised, so type 4 withdraws the
						// praise. Any other value sends type 1 and plays a one-second pulse to 1.3
						// times size on both axes.
						if (data.IsPraise == 1) {
							SquareItemActivity.requestUserAction(activity, data, 4,
									data.GenId);
						} else {
							SquareItemActivity.requestUserAction(activity, data, 1,
									data.GenId);
							ObjectAnimator
									.ofFloat(v, "scaleX", 1.0f, 1.3f, 1.0f)
									.setDuration(1000)
									.start();

							ObjectAnimator
									.ofFloat(v, "scaleY", 1.0f, 1.3f, 1.0f)
									.setDuration(1000)
									.start();
						}
					}
				}

				break;
			}

			case R.id.tvMore: {
				final int position = (Integer) v.getTag(R.id.tvMore);
				ArrayList<SquareInfo> items = activity.adapter.items;
				if (items.size() > position) {
					SquareInfo data = items.get(position);

					// row is passed to requestSquareAction. It takes the Row of the last comment
					// in CommentList, or stays 0 when the list is null or empty or ends with a
					// null entry. Example: a list whose last comment has Row 5 sends 5.
					int row = 0;
					if (data.CommentList != null && data.CommentList.size() > 0) {
						CommentObj lastComment = data.CommentList.get(data.CommentList
								.size() - 1);
						if (lastComment != null) {
							row = lastComment.Row;
						}
					}

					SquareItemActivity.requestSquareAction(activity, data, row);
				}

				break;
			}

			// A tap on the input field opens AnnotationActivity instead of typing inline, with the
			// item stored under key 7 to match request code 7.
			case R.id.etInput: {
				final int position = (Integer) v.getTag(R.id.etInput);
				ArrayList<SquareInfo> items = activity.adapter.items;
				if (items.size() > position) {
					SquareInfo data = items.get(position);
					TempObjectHolder.putObject(7, data);
					activity.openActivityForResult(AnnotationActivity.class, 7,
							(byte) 3);
				}
			}
		}
	}

}
