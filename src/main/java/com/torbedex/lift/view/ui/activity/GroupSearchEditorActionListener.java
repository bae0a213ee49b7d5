/*
 * Runs a search when the keyboard's search action is pressed. It hides the keyboard, empties the
 * results and resets paging before it reads the input.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class GroupSearchEditorActionListener implements TextView.OnEditorActionListener {

	final GroupSearchActivity activity;

	GroupSearchEditorActionListener(final GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.hideInputMethodManager(activity.searchInput);
			activity.noMoreData = false;
			activity.results.clear();
			if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
			activity.onLoadFinished();
			final String input = activity.searchInput.getText().toString();
			// Blank or whitespace-only input shows a toast and shakes the field instead of
			// searching; the list has already been cleared by then.
			if (input == null || input.trim().length() == 0) {
				ToastUtils.showToast(activity, R.string.please_input_context);
				activity.shake(activity.searchInput);
				return false;
			}
			activity.search(input, 0, true);
		}
		// False is returned in every case, so the event is never marked consumed.
		return false;
	}

}
