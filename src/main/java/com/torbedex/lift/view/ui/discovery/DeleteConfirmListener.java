/*
 * Handles the confirm button of the delete-comment dialog. It closes the dialog, has the fragment
 * delete the given content from the given SquareInfo, and then refreshes the adapter when one
 * exists.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.DialogInterface;

import com.torbedex.lift.view.model.bean.SquareInfo;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SquareFragment fragment;
    private final SquareInfo info;
    private final String content;

    DeleteConfirmListener(SquareFragment fragment, SquareInfo info, String content) {
        this.fragment = fragment;
        this.info = info;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the delete. The list is redrawn as soon as deleteComment
        // returns.
        dialog.dismiss();
        fragment.deleteComment(info, content);
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
