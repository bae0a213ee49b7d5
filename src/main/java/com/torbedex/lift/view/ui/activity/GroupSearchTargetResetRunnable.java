package com.torbedex.lift.view.ui.activity;

final class GroupSearchTargetResetRunnable implements Runnable {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetResetRunnable(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String s = activity.searchInput.getText().toString();
		if (s != null && s.trim().length() != 0) {
			activity.search(s, 0, false);
		} else {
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
