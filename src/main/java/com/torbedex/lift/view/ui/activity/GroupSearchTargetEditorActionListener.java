/*
 * Starts a target search from the first page when the keyboard's search action is pressed. The
 * keyboard is hidden and paging is reset before the keyword is checked.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class GroupSearchTargetEditorActionListener implements
		TextView.OnEditorActionListener {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetEditorActionListener(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// Only the search action is handled; every other action id falls straight through to
		// return false.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.hideInputMethodManager(activity.searchInput);
			activity.noMoreData = false;
			String keyword = activity.searchInput.getText().toString();
			// Blank input shakes the field. noMoreData is already reset either way.
			if (keyword == null || keyword.trim().length() == 0) {
				ToastUtils.showToast(activity, R.string.please_input_context);
				activity.shake(activity.searchInput);
			} else {
				// Unlike refresh and load-more, which pass false, this search passes true as its
				// third argument.
				activity.search(keyword, 0, true);
			}
		}
		// Returning false marks the action as not consumed, even after a search, so the default
		// editor handling still runs.
		return false;
	}
}
