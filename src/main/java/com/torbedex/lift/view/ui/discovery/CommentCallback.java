/*
 * Handles the reply to a request that posts a comment on a square item. It acts only when the
 * request completes and the response reports success. It records the new comment on the captured
 * SquareInfo, raises its comment count by one, and redraws the list through the fragment's adapter
 * when one exists.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IPromptRes;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class CommentCallback implements IRequestCallback {
    final SquareFragment fragment;
    private final SquareInfo info;
    private final String content;
    private final CommentObj commentObj;

    CommentCallback(SquareFragment fragment, SquareInfo info, String content, CommentObj commentObj) {
        this.fragment = fragment;
        this.info = info;
        this.content = content;
        this.commentObj = commentObj;
    }

    @Override
    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        IPromptRes res = (IPromptRes) response;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            info.addCommentUser(content, commentObj, res.Value);
            // The count rises only after addCommentUser and only on success, so a failed or
            // cancelled post leaves both unchanged.
            info.CommentCount++;
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
