package com.torbedex.lift.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.r;

import com.torbedex.lift.view.widget.FragmentTab;

/**
 * 消息页面的分页适配器
 */
final class MessagePagerAdapter extends r {
	public MessagePagerAdapter(UserMessageFActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public final Fragment a(int position) {
		final FragmentTab tab = (FragmentTab) activity.tabs.get(position);
		// A new fragment is created from the tab's class and args on each call.
		return Fragment.instantiate(activity, tab.clazz.getName(), tab.args);
	}

	@Override
	public final int b() {
		// The page count comes from titles, so tabs must hold at least as many entries.
		return activity.titles.length;
	}

	@Override
	public final CharSequence b(int i) {
		return activity.titles[i];
	}

	final UserMessageFActivity activity;
}
