/*
 * Runs when the text watcher fires. It searches the current keyword from offset 0, or, when the
 * field is blank, stops any search and empties the list.
 */
package com.torbedex.lift.view.ui.activity;

final class GroupSearchTargetResetRunnable implements Runnable {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetResetRunnable(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String keyword = activity.searchInput.getText().toString();
		if (keyword != null && keyword.trim().length() != 0) {
			activity.search(keyword, 0, false);
		} else {
			// The running search is cancelled and cleared before the list is emptied, so its reply
			// does not refill the list.
			if (activity.searchTask != null)
				activity.searchTask.cancelIfRunning();
			activity.clearSearchTask();
			activity.noMoreData = false;
			activity.results.clear();
			if (activity.adapter != null)
				activity.adapter.notifyDataSetChanged();
			activity.onLoadFinished();
		}
	}
}
