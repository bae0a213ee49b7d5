/*
 * Holds the name and count views of one habit row.
 */
package com.torbedex.lift.view.adapter;

import android.widget.TextView;

final class HabitHolder {

	public TextView name;

	public TextView count;

	final HabitAdapter adapter;
	
	HabitHolder(HabitAdapter adapter) {
		this.adapter = adapter;
	}
}
