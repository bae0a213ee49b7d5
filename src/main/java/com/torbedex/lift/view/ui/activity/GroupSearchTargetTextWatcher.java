/*
 * Debounces typing in the target search field. Each edit reschedules searchRunnable, so a search
 * runs 800 ms after the last change.
 */
package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class GroupSearchTargetTextWatcher implements TextWatcher {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetTextWatcher(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Removing the pending run first means only the latest edit counts. Three letters typed
		// within 800 ms give one search.
		activity.handler.removeCallbacks(activity.searchRunnable);
		// Empty text runs the reset at once instead of after the delay, and the clear button
		// hides.
		if (s.toString().length() == 0) {
			activity.clearButton.setVisibility(View.GONE);
			activity.handler.post(activity.searchRunnable);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.handler.postDelayed(activity.searchRunnable, 800L);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
