package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

/**
 * Runs the search when the keyboard's search key is pressed.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final GroupInviteFriendActivity activity;

    SearchEditorActionListener(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if(i == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideInputMethodManager(activity.searchInput);
            GroupInviteFriendActivity.clearFriends(activity);
            String s = activity.searchInput.getText().toString();
            if(s == null || s.trim().length() == 0)
            {
                ToastUtils.showToast(activity, R.string.please_input_context);
                // On blank input the field shakes after the toast.
                GroupInviteFriendActivity.shakeView(activity, activity.searchInput);
            } else
            {
                GroupInviteFriendActivity.searchFriends(activity, s, 0, true);
            }
        }
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
