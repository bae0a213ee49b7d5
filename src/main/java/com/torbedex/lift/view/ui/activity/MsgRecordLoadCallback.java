/*
 * Handles the reply to a page request for MsgRecordActivity's records. A success with an adapter
 * stamps the update time and then fills the list. Whatever the outcome, the callback then reports
 * the load as finished, closes the dialog and clears the stored request.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ISquareRes;

final class MsgRecordLoadCallback implements IRequestCallback {
	private final int page;
	final MsgRecordActivity activity;

	MsgRecordLoadCallback(MsgRecordActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void OnCompleteData(String requestId, CallbackStatus status, BaseResponse2 result) {
		ISquareRes res = (ISquareRes)result;
		if (status == CallbackStatus.COMPLETED && res.isSuccess() && activity.adapter != null) {
			activity.lastRequestTime = System.currentTimeMillis();
			activity.listView.setLastUpdateTime(activity.lastRequestTime);

			if (res.Value != null) {
				// Page 0 replaces the records, and any other page appends to them.
				if (page == 0) activity.records.clear();
				activity.records.addAll(res.Value);
				activity.adapter.notifyDataSetChanged();
				
				// noMoreData becomes true when the page held fewer than 10 items or none at all. The
				// load-more listeners fetch only while it is false.
				activity.noMoreData = (res.Value.size() >= 10) ? false : true;
			} else {
				// A success with no Value is treated as the end of the data.
				activity.noMoreData = true;
			}
			
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
		
		activity.onLoadFinished(activity.noMoreData);
		activity.dismissDialog();
		activity.clearRecordsRequest();
	}
}
