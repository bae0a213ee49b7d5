package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class GroupSearchTargetLoadMoreListener implements OnLoadMoreListener {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetLoadMoreListener(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// The next page loads only while noMoreData is false and results exist, from offset
		// results.size(). For example, 40 loaded rows request from 40.
		if (!activity.noMoreData && activity.adapter != null
				&& activity.results != null && activity.results.size() != 0) {
			String keyword = activity.searchInput.getText().toString();
			if (keyword == null || keyword.trim().length() == 0) {
				ToastUtils.showToast(activity, R.string.please_input_context);
				return;
			} else {
				activity.search(keyword, activity.results.size(), false);
				return;
			}
		}
	}
}
