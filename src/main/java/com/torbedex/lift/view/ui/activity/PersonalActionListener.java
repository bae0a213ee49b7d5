/*
 * Receives section, tab, habit and avatar actions from PersonalActivity's adapter and turns them
 * into navigation or tab switches. It reads the viewed user's info and the habit lists held on the
 * activity, and drives the activity's tabIndex, data load and list contents.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;

import com.torbedex.lift.view.model.UserSession;

import java.io.Serializable;

final class PersonalActionListener implements com.torbedex.lift.view.adapter.PersonalActionListener {
	final PersonalActivity activity;

	PersonalActionListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSectionClicked(int section) {
		switch (section) {
		// Sections 0 and 1 open FollowActivity for this user with Action 0 or 1, and section 2
		// opens MsgRecordActivity with the user's UserId.
		case 0:
			Bundle bundle1 = new Bundle();
			bundle1.putInt("Action", 0);
			bundle1.putString("FriendID", activity.userInfo.UserId);
			activity.openActivityWithBundle(FollowActivity.class, bundle1);
			break;
		case 1:
			Bundle bundle2 = new Bundle();
			bundle2.putInt("Action", 1);
			bundle2.putString("FriendID", activity.userInfo.UserId);
			activity.openActivityWithBundle(FollowActivity.class, bundle2);
			break;
		case 2:
			Bundle bundle3 = new Bundle();
			bundle3.putString("UserId", activity.userInfo.UserId);
			activity.openActivityWithBundle(MsgRecordActivity.class, bundle3);
			break;
		}
	}

	@Override
	public final void onMenuClicked(int tabIndex) {
		// Tapping the current tab does nothing. Otherwise the tab index is stored and data is
		// loaded, and then tab 1 shows habitsMyself while tab 0 shows habitRecords.
		if (tabIndex != activity.tabIndex) {
			activity.tabIndex = tabIndex;
			activity.loadData();
			if (tabIndex == 1) {
				activity.adapter.setMyselfList(activity.habitsMyself);
			} else if (tabIndex == 0) {
				activity.adapter.setRecords(activity.habitRecords, true);
			}
			activity.refreshListState();
		}
	}
	
	@Override
	public final void onHabitClicked(int index) {
		if (activity.adapter != null && activity.habitsMyself != null && index >= 0 && index < activity.habitsMyself.size()) {
			Serializable myself = (Serializable) activity.habitsMyself.get(index);
			Bundle bundle = new Bundle();
			// CheckUser is added only when viewing someone other than the signed-in user.
			if (!UserSession.getInstance().getUserId().equals(activity.userInfo.UserId)) {
				bundle.putString("CheckUser", activity.userInfo.UserId);
			}
			bundle.putSerializable("HabitMyself", myself);
			activity.openActivityWithBundle(RecordLiftActivity.class, bundle);
		}
	}
	
	@Override
	public final void onAvatarClicked() {
		// A null or empty photo url opens nothing.
		if (activity.userInfo.Photo != null && activity.userInfo.Photo.length() > 0) {
			Bundle bundle = new Bundle();
			bundle.putString("image_url", activity.userInfo.Photo);
			activity.openActivityWithBundle(TouchImageViewActivity.class, bundle);
		}
	}
}
