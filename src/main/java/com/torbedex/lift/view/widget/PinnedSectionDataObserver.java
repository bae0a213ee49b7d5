/*
 * Adapter data observer that makes the PinnedSectionListView recompute its pinned header whenever
 * data changes or is invalidated.
 */
package com.torbedex.lift.view.widget;

import android.database.DataSetObserver;

final class PinnedSectionDataObserver extends DataSetObserver {
	final PinnedSectionListView view;

	PinnedSectionDataObserver(PinnedSectionListView view) {
		this.view = view;
	}

	/**
	 * 当数据发生变化时，更新header
	 */
	public final void onChanged() {
		this.view.updateHeader();
	}

	public final void onInvalidated() {
		this.view.updateHeader();
	}
}
