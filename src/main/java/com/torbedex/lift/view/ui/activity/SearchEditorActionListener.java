/*
 * Runs a fresh friend search when the keyboard's search action is pressed. It hides the keyboard
 * and clears the current results. It then searches from offset 0, or for a blank field shows a
 * prompt and shakes the input.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final GroupInviteFriendActivity activity;

    SearchEditorActionListener(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideInputMethodManager(activity.searchInput);
            GroupInviteFriendActivity.clearFriends(activity);
            String keyword = activity.searchInput.getText().toString();
            if(keyword == null || keyword.trim().length() == 0)
            {
                ToastUtils.showToast(activity, R.string.please_input_context);
                // On blank input the field shakes after the toast.
                GroupInviteFriendActivity.shakeView(activity, activity.searchInput);
            } else
            {
                GroupInviteFriendActivity.searchFriends(activity, keyword, 0, true);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs; other action ids are ignored entirely.
        return false;
    }
}
