/*
 * Handles the reply to the habits request: it always clears the pending request and dismisses the
 * dialog first. Then, on a completed, successful reply while an adapter exists, it replaces
 * habitsMyself with the returned list, sets slot 1 of loadedFlags and refreshes the adapter and
 * list state.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitOtherRes;

final class PersonalHabitOtherCallback implements IRequestCallback {
    final PersonalActivity activity;

    PersonalHabitOtherCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        IHabitOtherRes res = (IHabitOtherRes) response;
        this.activity.clearHabitsRequest();
        this.activity.dismissDialog();
        if (status == CallbackStatus.COMPLETED && res.isSuccess() && this.activity.adapter != null) {
            this.activity.loadedFlags[1] = true;
            this.activity.habitsMyself.clear();
            // A null Value still leaves the list cleared, so no habits are shown.
            if (res.Value != null) {
                this.activity.habitsMyself.addAll(res.Value);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.refreshListState();
        } else if (status != CallbackStatus.CANCEL) {
            this.activity.showResponseError(res);
        }
    }
}
