/*
 * Supplies the medals page pager: the page count and titles come from the activity's tabTitles,
 * and each page is a fragment built from the tabInfos entry at the same position.
 */
package com.torbedex.lift.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torbedex.lift.view.widget.FragmentTab;

/**
 * The tabs of the medals page: one AchieveFragment per title, each with its "type".
 */
final class AchieveTabAdapter extends FragmentPagerAdapter {
	final AchieveMedalScheActivity activity;

	AchieveTabAdapter(AchieveMedalScheActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int position) {
		// tabInfos is indexed with the positions that tabTitles allows, so it needs at least as
		// many entries.
		FragmentTab tab = activity.tabInfos.get(position);
		return Fragment.instantiate(activity, tab.fragmentClass.getName(), tab.args);
	}

	@Override
	public final int getCount() {
		return activity.tabTitles.length;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return activity.tabTitles[position];
	}
}
