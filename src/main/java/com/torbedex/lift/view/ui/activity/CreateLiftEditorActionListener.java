/*
 * Handles the keyboard's search action on the create screen's input. It resets the screen, then
 * either searches for the typed text or, when the text is blank, posts message 0 after 300 ms;
 * CreateLiftMessageHandler turns that message into a shake, a prompt toast and an end to the list
 * refresh.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CreateLiftEditorActionListener implements TextView.OnEditorActionListener {
	final CreateLiftActivity activity;
	CreateLiftEditorActionListener(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any other editor action skips all of this.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.reset();
			String input = activity.inputView.getText().toString();
			// Whitespace-only text counts as blank: three spaces trim to length 0.
			if (input == null || input.trim().length() == 0) {
				activity.handler.sendEmptyMessageDelayed(0, 300);
			} else {
				activity.searchHabits(input, 0, true);
			}
			// The keyboard is hidden in both branches.
			activity.hideInputMethodManager(activity.inputView);
        }
		// Returning false leaves the action unconsumed, so the widget's own handling still runs.
		return false;
	}
}
