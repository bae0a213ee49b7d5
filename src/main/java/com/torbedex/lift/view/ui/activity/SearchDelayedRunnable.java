/*
 * Runs the live search for the current input. Blank input resets noMoreData, empties the list and
 * refreshes the adapter and footer. Any other input is searched from offset 0, with the last
 * argument false.
 */
package com.torbedex.lift.view.ui.activity;

final class SearchDelayedRunnable implements Runnable {
    final SearchForActivity activity;

    SearchDelayedRunnable(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final void run() {
        String keyword = this.activity.searchInput.getText().toString();
        if (keyword == null || keyword.trim().length() == 0) {
            this.activity.noMoreData = false;
            this.activity.habits.clear();
            this.activity.initGestureDetector();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.updateListFooter();
            return;
        }
        this.activity.searchHabits(keyword, 0, false);
    }
}
