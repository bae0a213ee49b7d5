package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.GroupingModel;
import com.torbedex.lift.view.model.HabitManager;

/**
 * Back, and save: a new group joins the user's groups, an edited one takes the new name and
 * habits; the caller gets 999.
 */
final class GroupingCreateClickListener implements View.OnClickListener {
	final GroupingCreateActivity activity;

	GroupingCreateClickListener(GroupingCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			return;
		case R.id.btnTopRightBtn:
			if (activity.validateInput()) {
				HabitManager manager = HabitManager.getInstance();
				if (activity.action == 0) {
					activity.group = new GroupingModel();
					manager.getGroupings(activity).add(activity.group);
				}
				activity.group.name = activity.nameInput.getText().toString();
				activity.group.habits = activity.adapter.getSelected();
				manager.saveGroupings(activity);
				activity.setResult(999);
				activity.onBackPressed();
			}
			return;
		}
	}
}
