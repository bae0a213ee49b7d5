/*
 * Completion callback for a follow or unfollow request. The action task and the dialog are cleared
 * first, on every outcome. On success, actionType 1 sets the row's Relation to 1 and 4 sets it to
 * 0, then the adapter redraws. Any failure other than cancel shows the response error.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.view.model.bean.FollowInfo;

final class FollowRelationCallback implements IRequestCallback<BaseResponse2> {
    final FollowActivity activity;
    private final int actionType;
    private final FollowInfo info;
    FollowRelationCallback(FollowActivity activity, int actionType, FollowInfo info) {
        this.activity = activity;
        this.actionType = actionType;
        this.info = info;
    }
    @Override
    public final void OnCompleteData(String serviceName, CallbackStatus status, BaseResponse2 response) {
        FollowActivity.clearActionTask(activity);
        activity.dismissDialog();
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            // info is changed in place. Any other action type changes nothing but still triggers
            // the redraw.
            if (actionType == 1) {
                info.Relation = 1;
            } else if (actionType == 4) {
                info.Relation = 0;
            } 
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else if (status != CallbackStatus.CANCEL) {
            activity.showResponseError(response);
        }
    }
}
