package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupNoticeRes;

final class GroupNoticeLoadCallback implements IRequestCallback {

	final GroupNoticeActivity activity;
	private final int offset;

	GroupNoticeLoadCallback(final GroupNoticeActivity activity, final int offset) {
		this.activity = activity;
		this.offset = offset;
	}

	/**
	 * An offset of 0 replaces the list. A page of 15 or more leaves noMoreData false, so paging
	 * continues.
	 */
	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final IGroupNoticeRes res = (IGroupNoticeRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			activity.lastTime = System.currentTimeMillis();
			activity.listView.setLastUpdateTime(activity.lastTime);
			if (res.Value != null) {
				if (offset == 0) activity.notices.clear();
				activity.notices.addAll(res.Value);
				// set once a page shorter than 15 arrives, which stops further loading
				activity.noMoreData = res.Value.size() >= 15 ? false : true;
			} else {
				// A null Value stops paging.
				activity.noMoreData = true;
			}
			if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
		// These run on every outcome. Only failures that are not cancels show an error.
		activity.clearLoadTask();
		activity.dismissDialog();
		activity.onLoadFinished();
	}

}
