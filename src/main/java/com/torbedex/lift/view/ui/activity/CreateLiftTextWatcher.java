package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CreateLiftTextWatcher
	implements TextWatcher {
	final CreateLiftActivity activity;

	CreateLiftTextWatcher(CreateLiftActivity createliftactivity) {
		activity = createliftactivity;
	}

	public final void afterTextChanged(Editable editable) {
		activity.handler.removeCallbacks(activity.pendingRunnable);
		if(editable.toString().length() == 0)
			activity.handler.post(activity.pendingRunnable);
		else
			activity.handler.postDelayed(activity.pendingRunnable, 800L);
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {}
}
