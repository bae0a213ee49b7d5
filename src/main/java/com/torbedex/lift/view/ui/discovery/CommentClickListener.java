/*
 * Handles a tap on a comment row in the square list, and does nothing unless the fragment's login
 * check passes. It reads the group, item and comment indexes stored in the view's tags and checks
 * each against the adapter's groups. It then either asks to confirm deleting a comment or opens
 * the reply input for it.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.SquareInfo;

import java.util.ArrayList;

final class CommentClickListener implements View.OnClickListener {
    final SquareFragment fragment;

    CommentClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.checkLogin()) {
            // All three tags must be set as Integer on the view, since unboxing a missing tag
            // throws.
            int groupIndex = (Integer) view.getTag(R.id.view_1);
            int itemIndex = (Integer) view.getTag(R.id.view_2);
            int commentIndex = (Integer) view.getTag(R.id.view_3);
            ArrayList<ArrayList<SquareInfo>> groups = fragment.adapter.groups;
            if (groups.size() > groupIndex) {
                ArrayList<SquareInfo> group = groups.get(groupIndex);
                if (group.size() > itemIndex) {
                    String userComment = group.get(itemIndex).isUserComment(commentIndex);
                    // A non-null string from isUserComment is what gets passed on for deletion,
                    // while null opens a reply aimed at that comment index.
                    if (userComment != null) {
                        fragment.confirmDeleteComment(group.get(itemIndex), userComment);
                    } else {
                        fragment.showCommentInput(groups, groupIndex, itemIndex, commentIndex);
                    }
                }
            }
        }
    }
}
