/*
 * Handles the reply to a join request from GroupNoticeActivity. A returned habit is saved through
 * HabitManager, a "global_save_data" broadcast is sent, and the handled notice is dropped from the
 * list. The delete task and dialog are cleared on every outcome, and only a failure that is not a
 * cancel shows an error.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupJoinRes;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.GroupNotity;

final class GroupJoinCallback implements IRequestCallback {

	final GroupNoticeActivity activity;
	private final GroupNotity notice;

	GroupJoinCallback(final GroupNoticeActivity activity, final GroupNotity notice) {
		this.activity = activity;
		this.notice = notice;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final IGroupJoinRes res = (IGroupJoinRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			if (res.Value != null) {
				activity.optionCount++;
				HabitManager.getInstance().saveHabit(activity.getApplicationContext(), res.Value);
				activity.sendBroadcast(new Intent("global_save_data"));
				
				if (notice != null && activity.notices.remove(notice)) {
					if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
					final int size = activity.notices.size();
					// When removal leaves between 1 and 14 notices, the list is topped up from the
					// last notice's Id; 0 or 15 and more leave it as is.
					if (size > 0 && size < 15) {
						activity.loadNoticesSilently(activity.notices.get(size - 1).Id);
					}
				}
			}
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
		activity.clearDeleteTask();
		activity.dismissDialog();
	}

}
