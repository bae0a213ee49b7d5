/*
 * Handles a pick in the reply chooser. The chosen position becomes the entry index inside the
 * tapped group, and the comment input opens with comment index -1, so it posts a fresh comment
 * rather than a reply.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.DialogInterface;

import java.util.ArrayList;

final class SquareCommentSelectListener implements DialogInterface.OnClickListener {
    final SquareFragment fragment;
    private final ArrayList items;
    private final ArrayList list;
    private final int position;

    SquareCommentSelectListener(SquareFragment fragment, ArrayList items, ArrayList list, int position) {
        this.fragment = fragment;
        this.items = items;
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (items.size() > which)
            fragment.showCommentInput(list, position, which, -1);
        dialog.dismiss();
    }
}
