/*
 * Runs the delayed search that SearchTextWatcher posts. A non-blank query searches from offset 0
 * and hides the keyboard, while a blank one cancels any running search and empties the result
 * list.
 */
package com.torbedex.lift.view.ui.activity;

final class SearchRunnable implements Runnable
{
    final GroupInviteFriendActivity activity;

    SearchRunnable(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        String keyword = activity.searchInput.getText().toString();
        // Whitespace-only text, which the watcher posts after a delay, counts as blank here.
        if(keyword != null && keyword.trim().length() != 0)
        {
            GroupInviteFriendActivity.searchFriends(activity, keyword, 0, true);
            activity.hideInputMethodManager(activity.searchInput);
        } else
        {
            // A blank query cancels a running search and clears the list locally without sending a
            // request.
            if(activity.searchTask != null)
            {
                activity.searchTask.cancelIfRunning();
            }
            GroupInviteFriendActivity.clearSearchTask(activity);
            // Reset so paging can resume once a new search returns results.
            activity.noMoreData = false;
            activity.selectedFriends.clear();
            if(activity.friendAdapter != null)
            {
                activity.friendAdapter.notifyDataSetChanged();
            }
            activity.initGestureDetector();
        }
    }
}
