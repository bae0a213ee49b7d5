/*
 * Handles one page of habit records. A null keyword means a fresh load, so the old records are
 * cleared before the new ones are appended; with a keyword, results are added after the current
 * list. Slot 0 of loadedFlags records whether the last page was short. The pending records request
 * is cleared and the list state refreshed on every outcome.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitRecordRes;

final class PersonalHabitRecordCallback implements IRequestCallback {
    final PersonalActivity activity;
    private final String keyword;

    PersonalHabitRecordCallback(PersonalActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        IHabitRecordRes res = (IHabitRecordRes) response;
        if (status == CallbackStatus.COMPLETED && res.isSuccess() && this.activity.adapter != null) {
            boolean hasReachedLimit = false;
            if (this.keyword == null) {
                this.activity.habitRecords.clear();
            }
            if (res.Value != null) {
                this.activity.habitRecords.addAll(res.Value);
                this.activity.adapter.setRecords(this.activity.habitRecords, false);
                boolean[] loadedFlags = this.activity.loadedFlags;
                // fewer than a full page means everything is loaded
                if (res.Value.size() >= 10) {
                    hasReachedLimit = false;
                } else {
                    hasReachedLimit = true;
                }
                loadedFlags[0] = hasReachedLimit;
            } else {
                // A null Value also counts as fully loaded.
                this.activity.loadedFlags[0] = true;
            }
        }
        this.activity.clearRecordsRequest();
        this.activity.refreshListState();
    }
}
