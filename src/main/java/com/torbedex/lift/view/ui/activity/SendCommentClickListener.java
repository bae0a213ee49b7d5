/*
 * Send button of the comment popup: posts the typed text as a new comment when the index is -1, or
 * as a reply to the comment at that index, then closes the popup. Empty text does nothing and
 * leaves the popup open.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.EditText;

final class SendCommentClickListener implements View.OnClickListener {
    private final int commentIndex;
    private final EditText input;
    final MsgDetailActivity activity;

    SendCommentClickListener(MsgDetailActivity activity, EditText input, int commentIndex) {
        this.activity = activity;
        this.input = input;
        this.commentIndex = commentIndex;
    }

    @Override
    public final void onClick(View v) {
        final String text = input.getText().toString();
        if (text.length() == 0) {
            return;
        }
        if (-1 == commentIndex) {
            activity.sendComment(null, text);
        } else if (activity.squareInfo.CommentList != null && activity.squareInfo.CommentList.size() > commentIndex) {
            activity.sendComment(activity.squareInfo.CommentList.get(commentIndex), text);
        }
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
