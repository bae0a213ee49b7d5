/*
 * Text watcher that forwards each completed change in the edit field to the activity's static
 * onInputChanged method. The other two hooks do nothing.
 */
package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class EditInfoTextWatcher implements TextWatcher {
	final EditInfoActivity activity;
	EditInfoTextWatcher(EditInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Runs after the Editable has changed, so s holds the full new text.
		EditInfoActivity.onInputChanged(activity, s);
	}
}
