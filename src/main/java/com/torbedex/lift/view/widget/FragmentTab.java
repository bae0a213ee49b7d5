package com.torbedex.lift.view.widget;

import android.os.Bundle;

/**
 * One page of a fragment pager: the fragment class to create and its arguments. The tag only names
 * the page; the pagers take titles from their own lists.
 */
public final class FragmentTab {
	public final Class<?> fragmentClass;
	public final Bundle args;

	public FragmentTab(String tag, Class<?> fragmentClass, Bundle args) {
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
