/*
 * Handles the reply to a join application sent from the search screen. On success the result's
 * ApplyStatus becomes 1 and the list is redrawn, so the add button, which only acts on status 0,
 * stops sending it.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.view.model.bean.GroupSearch;

final class GroupSearchApplyCallback implements IRequestCallback {

	final GroupSearchActivity activity;
	private final GroupSearch result;

	GroupSearchApplyCallback(final GroupSearchActivity activity, final GroupSearch result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final ICommonIDRes res = (ICommonIDRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			result.ApplyStatus = 1;
			if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
		// The join task and dialog are cleared on every outcome; only a failure that is not a
		// cancel shows an error.
		activity.clearJoinTask();
		activity.dismissDialog();
	}

}
