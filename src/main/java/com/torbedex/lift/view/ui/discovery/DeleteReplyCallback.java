/*
 * Handles the reply to a delete-comment request. On a completed, successful response it removes
 * the entries named by the response value from the SquareInfo and lowers CommentCount by the
 * number removed, then redraws the list.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IReplyDelRes;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class DeleteReplyCallback implements IRequestCallback {
    final SquareFragment fragment;
    private final SquareInfo info;

    DeleteReplyCallback(SquareFragment fragment, SquareInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        IReplyDelRes res = (IReplyDelRes) response;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            int deletedCount = info.delCommentUser(res.Value);
            // The count drops by the number delCommentUser returns rather than by one, so removing
            // several entries stays in step: a count of 5 with 2 removed becomes 3.
            info.CommentCount -= deletedCount;
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
