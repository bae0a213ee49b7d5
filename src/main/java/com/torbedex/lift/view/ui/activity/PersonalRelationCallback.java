/*
 * Applies the result of a relation change for the viewed user. On success, actionType 1 sets
 * Relation to 1 and raises NegativeCount by one, and actionType 4 sets Relation to 0 and lowers it
 * by one. Any other type changes no field but still refreshes the adapter and the attention
 * button. The dialog and the follow request are cleared on every outcome.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;

final class PersonalRelationCallback implements IRequestCallback<BaseResponse2> {
    final PersonalActivity activity;
    private final int actionType;

    PersonalRelationCallback(PersonalActivity activity, int i) {
        this.activity = activity;
        this.actionType = i;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            if (this.actionType == 1) {
                this.activity.userInfo.Relation = 1;
                this.activity.userInfo.NegativeCount = Math.max(0, this.activity.userInfo.NegativeCount + 1);
            } else if (this.actionType == 4) {
                this.activity.userInfo.Relation = 0;
                // Math.max keeps the count from going negative; for example, 0 - 1 gives 0.
                this.activity.userInfo.NegativeCount = Math.max(0, this.activity.userInfo.NegativeCount - 1);
            }
            if (this.activity.adapter != null) {
                this.activity.adapter.notifyDataSetChanged();
            }
            this.activity.updateAttentionButton();
        } else if (status != CallbackStatus.CANCEL) {
            this.activity.showResponseError(response);
        }
        this.activity.dismissDialog();
        this.activity.clearFollowRequest();
    }
}
