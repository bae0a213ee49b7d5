/*
 * Hides the keyboard when the group-name field's Done action fires.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class GroupingNameEditorListener implements TextView.OnEditorActionListener {
	final GroupingCreateActivity activity;

	GroupingNameEditorListener(GroupingCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE)
			activity.hideInputMethodManager(activity.nameInput);
		// Returning false leaves the action unconsumed, so the default Done handling still runs
		// after the keyboard is hidden.
		return false;
	}
}
