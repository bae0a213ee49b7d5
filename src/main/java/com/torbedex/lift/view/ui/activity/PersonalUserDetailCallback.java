/*
 * Merges a fetched user detail into the screen. On success, habits are marked loaded, userInfo is
 * updated if present, and the adapter and attention button refresh. The user info request is
 * cleared in every case, cancel and failure included.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUserDetailRes;

final class PersonalUserDetailCallback implements IRequestCallback {
    final PersonalActivity activity;

    PersonalUserDetailCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        IUserDetailRes res = (IUserDetailRes) response;
        // The double negation means the code goes on only if the status is COMPLETED, the reply
        // succeeded and Value is non-null.
        if (!(status != CallbackStatus.COMPLETED || !res.isSuccess() || res.Value == null)) {
            this.activity.setHabitsLoaded();
            if (this.activity.userInfo != null) {
                this.activity.userInfo.updateFromSerivce(res.Value);
            }
            if (this.activity.adapter != null) {
                this.activity.adapter.notifyDataSetChanged();
            }
            this.activity.updateAttentionButton();
        }
        this.activity.clearUserInfoRequest();
    }
}
