package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.dslv.DragSortListView;
import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class GroupNoticeLoadMoreListener implements OnRefreshListener<DragSortListView> {

	final GroupNoticeActivity activity;

	GroupNoticeLoadMoreListener(final GroupNoticeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Resetting noMoreData before reloading from 0 lets paging resume after the list had reached its
	 * end.
	 */
	@Override
	public final void onRefresh() {
		activity.noMoreData = false;
		activity.loadNoticesSilently(0);
	}

}
