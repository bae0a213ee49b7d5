/*
 * Load-more button for PersonalActivity's habit records. It asks for the next page keyed by the Id
 * of the last loaded record, and does nothing while the list is empty.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.view.model.bean.HabitRecord;

import java.util.ArrayList;

final class PersonalMoreClickListener implements View.OnClickListener {
	final PersonalActivity activity;
	
	PersonalMoreClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int size = this.activity.habitRecords.size();
		if (size > 0) {
			PersonalActivity activity = this.activity;
			ArrayList<HabitRecord> habitRecords = this.activity.habitRecords;
			activity.loadRecords(habitRecords.get(size - 1).Id);
		}
	}
}
