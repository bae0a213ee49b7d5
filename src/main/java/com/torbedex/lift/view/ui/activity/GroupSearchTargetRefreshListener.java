/*
 * Runs the current target search again from offset 0 on pull-to-refresh.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class GroupSearchTargetRefreshListener implements
		OnRefreshListener<ListView> {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetRefreshListener(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		String keyword = activity.searchInput.getText().toString();
		// Blank input sends no request, so onRefreshComplete ends the refresh here.
		if (keyword == null || keyword.trim().length() == 0) {
			ToastUtils.showToast(activity, R.string.please_input_context);
			activity.listView.onRefreshComplete();
			return;
		} else {
			// Resetting noMoreData before the search lets load-more run again once the reply
			// arrives.
			activity.noMoreData = false;
			activity.search(keyword, 0, false);
			return;
		}
	}
}
