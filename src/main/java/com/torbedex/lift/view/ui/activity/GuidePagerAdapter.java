package com.torbedex.lift.view.ui.activity;

import android.support.v4.app.Fragment;

import com.torbedex.lift.view.widget.FragmentTab;

final class GuidePagerAdapter extends android.support.v4.app.r {

	final GuideV2Activity activity;

	public GuidePagerAdapter(GuideV2Activity guidev2activity, android.support.v4.app.m m) {
		super(m);
		activity = guidev2activity;
	}

	@Override
	public final Fragment a(int i) {
		FragmentTab fragmenttab = (FragmentTab) activity.pages.get(i);
		// Each call builds a new fragment from the tab's class name and arguments.
		return Fragment.instantiate(activity, fragmenttab.fragmentClass.getName(), fragmenttab.args);
	}

	@Override
	public final int b() {
		// The count is fixed at 6 regardless of pages, so pages must hold six entries for a(int).
		return 6;
	}
}
