package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.view.model.bean.SquareInfo;

final class MsgRecordLoadMoreClickListener implements View.OnClickListener {
	final MsgRecordActivity activity;
	
	MsgRecordLoadMoreClickListener(MsgRecordActivity activity) {this.activity = activity;}
	
	@Override
	public final void onClick(View view) {
		// Same rule as scroll load-more: fetch after the last record's Row, only while noMoreData is
		// false.
		if (!activity.noMoreData && activity.adapter != null && activity.records.size() != 0) {
			SquareInfo info = activity.records.get(activity.records.size() - 1);
			activity.loadRecords(info.Row, false);
		}
	}
}
