/*
 * Toggles the habit for a tapped add button, reading its row index from the view tag.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class HabitSubContentAddClickListener implements View.OnClickListener {

	final HabitSubContentActivity activity;

	HabitSubContentAddClickListener(
			HabitSubContentActivity habitsubcontentactivity) {
		activity = habitsubcontentactivity;
	}

	@Override
	public final void onClick(View view) {
		// The tag under R.id.tvAdd must hold an Integer; a null tag throws when it is unboxed.
		int i = ((Integer) view.getTag(R.id.tvAdd)).intValue();
		HabitSubContentActivity.toggleHabitAt(activity, i);
	}
}
