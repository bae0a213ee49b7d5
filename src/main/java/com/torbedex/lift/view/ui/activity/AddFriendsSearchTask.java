/*
 * Runs one search pass for the add-friends screen. Blank input cancels any running search, clears
 * the results and shows the follow list again; any other text is handed to searchUser.
 */
package com.torbedex.lift.view.ui.activity;

final class AddFriendsSearchTask implements Runnable {
	final AddFriendsActivity activity;

	AddFriendsSearchTask(final AddFriendsActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		final String filter = activity.searchInput.getText().toString();
		// Whitespace-only text counts as blank. The reset path restores followList as the
		// adapter's data and ends the list's refresh state before returning.
		if (filter == null
				|| (filter.trim().length() == 0 && activity.adapter != null)) {
			if (activity.searchTask != null) activity.searchTask.cancelIfRunning();
			AddFriendsActivity.clearSearchTask(activity);
			activity.noMoreData = false;
			activity.searchResults.clear();
			activity.adapter.follows = activity.followList;
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			return;
		}

		AddFriendsActivity.searchUser(activity, filter, 0, false);
	}
}
