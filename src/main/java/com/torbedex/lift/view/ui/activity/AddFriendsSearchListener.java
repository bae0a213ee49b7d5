/*
 * Starts a fresh user search when the keyboard's search action fires and the adapter exists. It
 * hides the keyboard, empties the shown results, cancels any running search task, then searches
 * for the input text, or shows a prompt toast when the text is blank.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

/**
 * 搜索用户的事件
 */
final class AddFriendsSearchListener implements TextView.OnEditorActionListener {
	AddFriendsSearchListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH && activity.adapter != null) {
			activity.hideInputMethodManager(activity.searchInput);
			
			activity.noMoreData = false;
			activity.searchResults.clear();
			activity.adapter.notifyDataSetChanged();
			if (activity.searchTask != null) activity.searchTask.cancelIfRunning();
			AddFriendsActivity.clearSearchTask(activity);
			
			final String query = activity.searchInput.getText().toString();
			if (query == null || query.trim().length() == 0) {
				ToastUtils.showToast(activity, R.string.please_input_context);
			} else AddFriendsActivity.searchUser(activity, query, 0, true);
		}
		
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

	final AddFriendsActivity activity;
}
