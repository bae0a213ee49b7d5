/*
 * Debounces live search as the search text changes: each edit removes any pending searchRunnable
 * and posts it again.
 */
package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class GroupSearchTextWatcher implements TextWatcher {

	final GroupSearchActivity activity;

	GroupSearchTextWatcher(final GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.handler.removeCallbacks(activity.searchRunnable);
		// An emptied field runs the search runnable at once and hides the clear button. Otherwise
		// the button shows and the search waits 800 ms, so typing "abc" quickly runs only one
		// search.
		if (s.toString().length() == 0) {
			activity.handler.post(activity.searchRunnable);
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.handler.postDelayed(activity.searchRunnable, 800);
		}
	}

}
