package com.torbedex.lift.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torbedex.lift.view.widget.FragmentTab;

final class GuidePagerAdapter extends FragmentPagerAdapter {

	final GuideV2Activity activity;

	public GuidePagerAdapter(GuideV2Activity guidev2activity, FragmentManager m) {
		super(m);
		activity = guidev2activity;
	}

	@Override
	public final Fragment getItem(int i) {
		FragmentTab fragmenttab = activity.pages.get(i);
		// Each call builds a new fragment from the tab's class name and arguments.
		return Fragment.instantiate(activity, fragmenttab.fragmentClass.getName(), fragmenttab.args);
	}

	@Override
	public final int getCount() {
		// The count is fixed at 6 regardless of pages, so pages must hold six entries for getItem(int).
		return 6;
	}
}
