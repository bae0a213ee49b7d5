/*
 * Debounces the search input, running the activity's pending search 800 ms after the last edit, or
 * at once when the field is cleared.
 */
package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CreateLiftTextWatcher
	implements TextWatcher {
	final CreateLiftActivity activity;

	CreateLiftTextWatcher(CreateLiftActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		// Removing the queued run first restarts the wait. Keys typed 300 ms apart trigger a
		// single run, 800 ms after the last one.
		activity.handler.removeCallbacks(activity.pendingRunnable);
		if(s.toString().length() == 0)
			activity.handler.post(activity.pendingRunnable);
		else
			activity.handler.postDelayed(activity.pendingRunnable, 800L);
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
