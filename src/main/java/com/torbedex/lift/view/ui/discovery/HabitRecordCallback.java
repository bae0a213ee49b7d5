/*
 * Handles the reply to a habit record request made by PersonalFragment, appending the returned
 * records to the fragment's list and deciding whether more pages remain. Whatever the outcome, it
 * ends by telling the fragment the load finished and then refreshing its list and login state.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.AppState;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitRecordRes;

final class HabitRecordCallback implements IRequestCallback {
    final PersonalFragment fragment;
    private final String lastGenId;

    HabitRecordCallback(PersonalFragment fragment, String lastGenId) {
        this.fragment = fragment;
        this.lastGenId = lastGenId;
    }

    @Override
    public final void OnCompleteData(String uri, CallbackStatus status,
                               BaseResponse2 data) {
        IHabitRecordRes res = (IHabitRecordRes) data;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            AppState.initialized = false;
            // A null lastGenId marks a load from the start, so the existing records are dropped
            // before appending.
            if (lastGenId == null)
                fragment.records.clear();
            if (res.Value != null && fragment.adapter != null) {
                fragment.records.addAll(res.Value);
                fragment.adapter.setRecords(fragment.records, false);
                int count = res.Value.size();
                // Fewer than 10 rows marks the last page: 7 rows set allLoaded, while exactly 10
                // leave more to fetch.
                fragment.allLoaded = count < 10;
            } else {
                fragment.allLoaded = true;
            }
        }
        PersonalFragment.onRecordsFinished(fragment);
        fragment.updateListState();
        fragment.updateLoginState();
    }
}
