/*
 * Pager adapter for the tabs on the new-square screen. Titles and the page count come from
 * tabTitles, and each page is a fragment built from tabInfos at the same index. tabInfos needs at
 * least as many entries as tabTitles, or getItem throws.
 */
package com.torbedex.lift.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torbedex.lift.view.widget.FragmentTab;

final class SquarePagerAdapter extends FragmentPagerAdapter {
	final SquareNewActivity activity;

	public SquarePagerAdapter(final SquareNewActivity activity, final FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public final CharSequence getPageTitle(final int position) {
		return activity.tabTitles[position];
	}

	public final Fragment getItem(final int position) {
		FragmentTab info = activity.tabInfos.get(position);
		// Fragment.instantiate creates the fragment from its class name and attaches info.args as
		// its arguments. FragmentPagerAdapter calls getItem only when no fragment exists yet for
		// that position.
		return Fragment.instantiate(activity, info.fragmentClass.getName(),
				info.args);
	}

	public final int getCount() {
		return activity.tabTitles.length;
	}
}
