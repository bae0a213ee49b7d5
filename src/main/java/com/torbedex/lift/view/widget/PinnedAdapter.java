package com.torbedex.lift.view.widget;

import android.widget.ListAdapter;

/**
 * PinnedSectionListView asks this through the adapter to decide which view types stay pinned at
 * the top.
 */
public interface PinnedAdapter extends ListAdapter {
	/**
	 * As ListView need to know, if item should be pinned - it asks it through
	 * this method
	 * 
	 * @param viewType
	 *            is view type of checked item (see {@link #getViewTypeCount()}
	 *            {@link #getItemViewType(int)})
	 * @return true if this view type items should be pinned
	 */
	public boolean isPinnedViewType(int viewType);
}
