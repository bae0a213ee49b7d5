/*
 * Feeds the message page's pager: each page is a fragment instantiated from the matching entry of
 * the activity's tabs list, with its title taken from the titles array.
 */
package com.torbedex.lift.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torbedex.lift.view.widget.FragmentTab;

/**
 * 消息页面的分页适配器
 */
final class MessagePagerAdapter extends FragmentPagerAdapter {
	public MessagePagerAdapter(UserMessageFActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public final Fragment getItem(int position) {
		final FragmentTab tab = activity.tabs.get(position);
		return Fragment.instantiate(activity, tab.fragmentClass.getName(), tab.args);
	}

	@Override
	public final int getCount() {
		// The count comes from titles, so tabs needs at least as many entries or getItem throws.
		return activity.titles.length;
	}

	@Override
	public final CharSequence getPageTitle(int i) {
		return activity.titles[i];
	}

	final UserMessageFActivity activity;
}
