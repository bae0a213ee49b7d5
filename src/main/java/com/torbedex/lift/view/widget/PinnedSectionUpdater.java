/*
 * Runnable that calls the list's updateHeader, letting a header refresh be posted to run later.
 */
package com.torbedex.lift.view.widget;

final class PinnedSectionUpdater implements Runnable {
	final PinnedSectionListView view;

	PinnedSectionUpdater(PinnedSectionListView view) {
		this.view = view;
	}

	/**
	 * 更新header
	 */
	public final void run() {
		view.updateHeader();
	}
}
