/*
 * Text watcher for the slogan input. It ignores the before-change and on-change events and calls
 * the activity's initGestureDetector after every edit, including deletions and programmatic
 * setText calls.
 */
package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SloganTextWatcher implements TextWatcher {
	final GroupChangeSloganActivity activity;

	SloganTextWatcher(GroupChangeSloganActivity activity) {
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
		activity.initGestureDetector();
	}
}
