/*
 * Sends any click it is attached to to the calendar screen's back handling.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class CalendarYearClickListener implements View.OnClickListener {
	final CalendarYearActivity activity;

	CalendarYearClickListener(CalendarYearActivity calendaryearactivity) {
		activity = calendaryearactivity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
