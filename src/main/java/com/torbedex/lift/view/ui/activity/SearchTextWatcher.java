/*
 * Delays friend searches while the query is edited, and shows the clear button only when the field
 * has text.
 */
package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher
{
    final GroupInviteFriendActivity activity;

    SearchTextWatcher(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Each edit first cancels the pending search, so typing a and then b within 800 ms runs
        // one search, 800 ms after b. Empty text posts at once, since the runnable then only
        // resets the list.
        activity.handler.removeCallbacks(activity.searchRunnable);
        if(s.toString().length() == 0)
        {
            activity.handler.post(activity.searchRunnable);
            activity.clearButton.setVisibility(View.GONE);
        } else
        {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.handler.postDelayed(activity.searchRunnable, 800L);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
