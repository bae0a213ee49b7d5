package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.view.model.bean.CheckReport;
import com.torbedex.lift.view.ui.activity.CalendarYearActivity;

import java.util.ArrayList;

final class CalendarClickListener implements View.OnClickListener {
	final CalendarFragment fragment;
	
	CalendarClickListener(final CalendarFragment owner) {
		this.fragment = owner;
	}

	@Override
	public final void onClick(final View v) {
		final Bundle bundle = new Bundle();
		// The check user is passed only when set. The habit Id and calendar are always passed, so
		// activity.habit must be non-null.
		if (fragment.activity.checkUser != null) {
			bundle.putString("CheckUser", fragment.activity.checkUser);
		}
		bundle.putString("Id", fragment.activity.habit.Id);
		bundle.putSerializable("GregorianCalendar", fragment.calendar);
		// The check list for the fragment's year is added only when non-null.
		final ArrayList<CheckReport> checkList = fragment.activity.getReports(fragment.year);
		if (checkList != null) {
			bundle.putSerializable("CheckList", checkList);
		}
		fragment.openActivityWithBundle(CalendarYearActivity.class, bundle);
	}
}
