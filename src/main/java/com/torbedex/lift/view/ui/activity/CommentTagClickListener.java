/*
 * Decides what a tap on a comment row does: if the comment at that position belongs to the user it
 * asks to delete it, otherwise it opens the reply input for that row.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class CommentTagClickListener
        implements View.OnClickListener {
    final MsgDetailActivity activity;

    CommentTagClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The row position is read from the view's tag under the key R.id.view_3, so every row
        // must carry that tag.
        final int position = (Integer) v.getTag(R.id.view_3);
        final String userid = activity.squareInfo.isUserComment(position);
        if (userid != null) {
            activity.confirmDeleteComment(activity.squareInfo, userid);
        } else {
            activity.showCommentInput(position);
        }
    }
}
