package com.torbedex.lift.view.ui.activity;

final class GroupSearchRunnable implements Runnable {

	final GroupSearchActivity activity;

	GroupSearchRunnable(final GroupSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * The text is read when the search runs, not when it was posted. Whitespace-only input cancels
	 * a running search and clears the results instead of searching.
	 */
	@Override
	public final void run() {
		final String input = activity.searchInput.getText().toString();
		if (input == null || input.trim().length() == 0) {
			if (activity.searchTask != null) activity.searchTask.cancelIfRunning();
			activity.clearSearchTask();
			activity.noMoreData = false;
			activity.results.clear();
			if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
			activity.onLoadFinished();
		} else {
			activity.search(input, 0, false);
		}
	}

}
