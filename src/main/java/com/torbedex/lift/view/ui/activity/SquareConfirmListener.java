/*
 * Confirm button of the delete-comment dialog: closes the dialog, then has the activity delete
 * from the given post using the stored text, both passed exactly as they were given to the
 * constructor.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

import com.torbedex.lift.view.model.bean.SquareInfo;

final class SquareConfirmListener implements DialogInterface.OnClickListener {
    private final String commentText;
    private final SquareInfo info;
    final MsgDetailActivity activity;

    SquareConfirmListener(MsgDetailActivity activity, SquareInfo info, String commentText) {
        this.activity = activity;
        this.info = info;
        this.commentText = commentText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteComment(info, commentText);
    }
}
