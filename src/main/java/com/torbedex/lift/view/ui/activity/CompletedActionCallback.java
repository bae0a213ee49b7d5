/*
 * Handles the reply to a follow change on the today-completed list: it clears the pending request
 * and the dialog, then updates the user on success or hands any non-cancel failure to the
 * activity.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.view.model.bean.CompletedHabitUserInfo;

/**
 * Updates the row's Relation after a follow change: actionType 1 sets 1, 4 sets 0.
 */
final class CompletedActionCallback implements IRequestCallback<BaseResponse2> {
    final TodayCompletedActivity activity;
    private final int actionType;
    private final CompletedHabitUserInfo user;
    CompletedActionCallback(TodayCompletedActivity activity, int actionType, CompletedHabitUserInfo user) {
        this.activity = activity;
        this.actionType = actionType;
        this.user = user;
    }
    @Override
    public final void OnCompleteData(String url, CallbackStatus status, BaseResponse2 response) {
        // Cleared first, whatever the outcome, so no request stays marked as pending.
        activity.actionRequest = null;
        activity.dismissDialog();
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            if (actionType == 1) {
                user.Relation = 1;
            } else if (actionType == 4) {
                user.Relation = 0;
            }
            // The whole list is redrawn because the callback holds the user object, not its row
            // position.
            activity.adapter.notifyDataSetChanged();
        } else if (status != CallbackStatus.CANCEL) {
            activity.showResponseError(response);
        }
    }
}
