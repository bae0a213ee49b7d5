/*
 * Handles the reply to deleting one notice, or all of them when notice is null. On failure or
 * cancel the notice is put back at its old position through restoreNotice, and only a failure that
 * is not a cancel also shows an error. The read task and dialog are cleared either way.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.view.model.bean.GroupNotity;

final class GroupNoticeDeleteCallback implements IRequestCallback {

	final GroupNoticeActivity activity;
	private final int position;
	private final GroupNotity notice;

	GroupNoticeDeleteCallback(final GroupNoticeActivity activity, final GroupNotity notice, final int position) {
		this.activity = activity;
		this.notice = notice;
		this.position = position;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final ICommonIDRes res = (ICommonIDRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			if (notice == null) {
				activity.notices.clear();
				// Set to -1 after clearing all, instead of counting one more deletion.
				activity.optionCount = -1;
			} else {
				activity.optionCount++;
				final int size = activity.notices.size();
				// Between 1 and 14 remaining notices trigger a top-up load from the last Id.
				if (size > 0 && size < 15) {
					activity.loadNoticesSilently(activity.notices.get(size - 1).Id);
				}
			}
			if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
		} else if (status == CallbackStatus.CANCEL) {
			activity.restoreNotice(notice, position);
		} else {
			activity.restoreNotice(notice, position);
			activity.showResponseError(res);
		}
		activity.clearReadTask();
		activity.dismissDialog();
	}

}
