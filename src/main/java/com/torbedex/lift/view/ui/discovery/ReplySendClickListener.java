/*
 * Handles the send button of the comment popup, posting the typed text on the item at the captured
 * group and item indexes. A commentIndex of -1 posts a new comment. Any other index replies to
 * that entry of the item's CommentList when such an entry exists.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;
import android.widget.EditText;

import com.torbedex.lift.view.model.bean.SquareInfo;

import java.util.ArrayList;

final class ReplySendClickListener implements View.OnClickListener {
    final SquareFragment fragment;
    private final EditText commentInput;
    private final ArrayList groups;
    private final int groupIndex;
    private final int itemIndex;
    private final int commentIndex;

    ReplySendClickListener(SquareFragment fragment, EditText commentInput, ArrayList groups, int groupIndex, int itemIndex, int commentIndex) {
        this.fragment = fragment;
        this.commentInput = commentInput;
        this.groups = groups;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.commentIndex = commentIndex;
    }

    @Override
    public final void onClick(View view) {
        String content = commentInput.getText().toString();
        // Empty text does nothing, and the popup stays open.
        if (content.length() != 0) {
            if (groups.size() > groupIndex) {
                ArrayList group = (ArrayList) groups.get(groupIndex);
                if (group.size() <= itemIndex) {
                    return;
                }
                SquareInfo info = (SquareInfo) group.get(itemIndex);
                if (-1 == commentIndex) {
                    fragment.sendComment(info, null, content);
                } else if (info.CommentList != null && info.CommentList.size() > commentIndex) {
                    fragment.sendComment(info, info.CommentList.get(commentIndex), content);
                }
            }
            // The popup closes after any non-empty send attempt, even when the group index is out
            // of range. An out-of-range item index returns early and leaves it open.
            if (fragment.commentPopup != null) {
                fragment.commentPopup.dismiss();
            }
        }
    }
}
