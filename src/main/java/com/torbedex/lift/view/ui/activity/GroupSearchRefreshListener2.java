/*
 * Handles pull-to-refresh on the group search list by sending the current keyword again from the
 * first page.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class GroupSearchRefreshListener2 implements OnRefreshListener<ListView> {

	final GroupSearchActivity activity;

	GroupSearchRefreshListener2(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		String keyword = activity.searchInput.getText().toString();
		// With a blank keyword no search starts, so onRefreshComplete is called here to end the
		// pull-to-refresh state; no search callback will end it.
		if (keyword == null || keyword.trim().length() == 0) {
			ToastUtils.showToast(activity, R.string.please_input_context);
			activity.listView.onRefreshComplete();
			return;
		} else {
			// A refresh restarts at offset 0 and clears noMoreData, which lets load-more run again.
			activity.noMoreData = false;
			activity.search(keyword, 0, false);
			return;
		}
	}
}
