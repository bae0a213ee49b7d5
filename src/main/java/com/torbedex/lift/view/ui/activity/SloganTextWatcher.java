package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Only afterTextChanged acts; each edit calls initGestureDetector on the activity.
 */
final class SloganTextWatcher implements TextWatcher {
	final GroupChangeSloganActivity activity;

	SloganTextWatcher(GroupChangeSloganActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
		activity.initGestureDetector();
	}
}
