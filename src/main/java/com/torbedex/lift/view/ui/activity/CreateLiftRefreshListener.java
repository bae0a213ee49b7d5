/*
 * Loads the next page of habit search results when the pull-to-refresh list asks for more. It uses
 * the same guards and offset rule as the button.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class CreateLiftRefreshListener
	implements OnLoadMoreListener {
	final CreateLiftActivity activity;

	CreateLiftRefreshListener(CreateLiftActivity createliftactivity) {
		activity = createliftactivity;
	}

	public final void onLoadMore() {
		// Stops once noMoreData is set, so paging ends after the last page.
		if(activity.noMoreData) return;
    	if(activity.adapter == null || activity.habits == null)
    		return;
    	if(activity.habits.size() == 0)
    		return;
    	String content = activity.inputView.getText().toString();
    	if(content == null || content.trim().length() == 0)
    	{
    		ToastUtils.showToast(activity, R.string.please_input_context);
    		return;
    	}
    	// For example, 20 loaded habits plus a selected habit give offset 21.
    	int offset = activity.habits.size();
    	if(activity.selectedHabit != null)
    		offset += 1;
		CreateLiftActivity.search(activity, content, offset, false);
	}
}
