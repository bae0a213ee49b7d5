/*
 * Handles the reply to a request for more comments: a successful reply with a value adds the
 * comments to the shown post, rebinds the list and marks the record as changed. Failed, cancelled
 * or empty replies change nothing and show no error.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IMoreCommentRes;

final class MoreCommentCallback implements IRequestCallback {

    final MsgDetailActivity activity;

    MoreCommentCallback(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCompleteData(final String url, final CallbackStatus status, final BaseResponse2 res) {
        IMoreCommentRes response = (IMoreCommentRes) res;
        // Unlike the other request callbacks here, a failure is not reported to the user.
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            if (response.Value != null) {
                if (activity.squareInfo != null) {
                    // add more comment
                    activity.squareInfo.addAllComment(response.Value);
                }
                // Comments are rebound and the record marked changed even when squareInfo is null.
                activity.bindComments();
                activity.markDataChanged();
            }
        }
    }

}
