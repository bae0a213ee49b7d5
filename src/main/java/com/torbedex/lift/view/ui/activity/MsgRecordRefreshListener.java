/*
 * Pull-to-refresh handler that clears noMoreData, so the load-more listeners fetch again, and
 * requests records from position 0.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class MsgRecordRefreshListener implements OnRefreshListener<ListView> {
	final MsgRecordActivity activity;
	
	MsgRecordRefreshListener(MsgRecordActivity activity) {this.activity = activity;}

	@Override
	public final void onRefresh() {
		activity.noMoreData = false;
		activity.loadRecords(0, false);
	}
}
