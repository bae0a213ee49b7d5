package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class MsgRecordLoadMoreListener implements OnLoadMoreListener {
	final MsgRecordActivity activity;
	
	MsgRecordLoadMoreListener(MsgRecordActivity activity) {this.activity = activity;}

	@Override
	public final void onLoadMore() {
		if (!activity.noMoreData && activity.adapter != null && activity.records.size() != 0) {
			// The next page starts from the Row of the last loaded record. Nothing is requested
			// while noMoreData is true.
			SquareInfo info = activity.records.get(activity.records.size() - 1);
			activity.loadRecords(info.Row, false);
		}
	}
}
