/*
 * Opens the habit behind a tapped record row in PersonalActivity's list, but only when the
 * adapter's displayMode is 0.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;

final class PersonalItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalActivity activity;

	PersonalItemClickListener(PersonalActivity activity) {this.activity = activity;}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// With this offset, row 3 maps to habitRecords.get(0), and rows 0 to 2 give negative
		// indexes and are ignored.
		int index = pos - 3; // 减3：跳过列表顶部的三个 view.
		if (activity.adapter.displayMode == 0 && activity.adapter != null && activity.habitRecords != null && index >= 0 && index < activity.habitRecords.size()) {
			HabitMyself myself = activity.findHabit(activity.habitRecords.get(index).DetailId);
			// When no HabitMyself matches the record's DetailId, a wait dialog shows instead of
			// navigating. Otherwise RecordLiftActivity opens, with CheckUser set only for another
			// user's profile.
			if (myself == null) {
				activity.showDialogRes(R.string.please_wait);
				activity.initGestureDetector();
			} else {
				Bundle bundle = new Bundle();
				if (!UserSession.getInstance().getUserId().equals(activity.userInfo.UserId)) {
					bundle.putString("CheckUser", activity.userInfo.UserId);
				}
				bundle.putSerializable("HabitMyself", myself);
				activity.openActivityWithBundle(RecordLiftActivity.class, bundle);
			}
		}
	}
}
