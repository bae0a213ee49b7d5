/*
 * Debounces the add-friends search box. Each text change cancels the activity's pending
 * delayedSearch on its handler and posts it again: at once when the box is empty, otherwise 800 ms
 * later.
 */
package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class AddFriendsSearchWatcher implements TextWatcher {
	final AddFriendsActivity activity;

	AddFriendsSearchWatcher(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Removing first keeps at most one search queued, so typing "abc" quickly runs a single
		// search 800 ms after the last key.
		activity.handler.removeCallbacks(activity.delayedSearch);
		String keyString = s.toString();
		if (keyString.length() == 0) {
			activity.handler.post(activity.delayedSearch);
		} else {
			activity.handler.postDelayed(activity.delayedSearch,
					800);
		}
	}
}
