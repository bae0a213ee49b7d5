package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupSearchRes;

final class GroupSearchLoadCallback implements IRequestCallback {

	final GroupSearchActivity activity;
	private final int offset;

	GroupSearchLoadCallback(final GroupSearchActivity activity, final int offset) {
		this.activity = activity;
		this.offset = offset;
	}

	/**
	 * The success branch also requires an adapter. An offset of 0 replaces the results, and a page
	 * of 15 or more keeps paging open.
	 */
	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final IGroupSearchRes res = (IGroupSearchRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess() && activity.adapter != null) {
			activity.lastTime = System.currentTimeMillis();
			activity.listView.setLastUpdateTime(activity.lastTime);
			if (res.Value != null) {
				if (offset == 0) activity.results.clear();
				activity.results.addAll(res.Value);
				activity.adapter.notifyDataSetChanged();
				// set once a page shorter than 15 arrives, which stops further loading
				activity.noMoreData = res.Value.size() >= 15 ? false : true;
			} else {
				activity.noMoreData = true;
			}
		} else if (status == CallbackStatus.CANCEL) {
			// A cancelled search was replaced by a newer one or its screen closed; the spinners,
			// dialog and searchTask belong to the newer one.
			return;
		} else {
			activity.showResponseError(res);
		}
		// The empty state and spinners are updated on every other outcome.
		activity.onLoadFinished();
		activity.dismissDialog();
		activity.clearSearchTask();
	}

}
