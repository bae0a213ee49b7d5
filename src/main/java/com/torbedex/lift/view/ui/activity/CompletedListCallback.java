/*
 * Merges one page of the users who completed today into the activity's adapter list, then has the
 * activity redraw. Each load builds its own instance holding the cursor it was sent with. On
 * arrival it clears the activity's listRequest, whatever the outcome.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITodayCompletedUserRes;

/**
 * A null lastUserId marks the first page, which replaces the list (a refresh); a later page is
 * appended. updateEmptyState then redraws the list.
 */
final class CompletedListCallback implements IRequestCallback<ITodayCompletedUserRes> {
    final TodayCompletedActivity activity;
    private final String lastUserId;
    CompletedListCallback(TodayCompletedActivity activity, String lastUserId) {
        this.activity = activity;
        this.lastUserId = lastUserId;
    }
    @Override
    public final void OnCompleteData(String url, CallbackStatus status, ITodayCompletedUserRes response) {
        // Cleared before anything else, so a success, a cancel and an error all drop the finished
        // request.
        activity.listRequest = null;
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            activity.isRefresh = lastUserId == null;
            if (activity.isRefresh) {
                activity.adapter.users.clear();
            }
            // A successful response may carry no list; a refresh has already cleared the list, so
            // a first page with a null Value leaves it empty.
            if (response.Value != null) {
                activity.adapter.users.addAll(response.Value);
            }
        } else if (status != CallbackStatus.CANCEL) {
            activity.showResponseError(response);
        }
        // Runs on every outcome, so a cancel or a failure still redraws the list.
        activity.updateEmptyState();
    }
}
