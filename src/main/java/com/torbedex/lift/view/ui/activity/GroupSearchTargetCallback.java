package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IKeySearchRes;

final class GroupSearchTargetCallback implements IRequestCallback {

	final GroupSearchTergetActivity activity;
	private final int loadMode;

	GroupSearchTargetCallback(GroupSearchTergetActivity activity,
			int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	/**
	 * A cancelled request changes nothing, as a newer search or the screen's end replaced it.
	 * Otherwise errors are shown, and the cleanup steps at the end run.
	 */
	@Override
	public final void OnCompleteData(String url, CallbackStatus status,
			BaseResponse2 response) {
		IKeySearchRes res = (IKeySearchRes) response;
		if (status == CallbackStatus.COMPLETED
				&& res.isSuccess()) {
			activity.lastTime = System.currentTimeMillis();
			activity.listView.setLastUpdateTime(activity.lastTime);
			int count = res.TotalRecord;
			if (res.listHabit != null
					&& res.listHabit.size() > 0
					&& activity.adapter != null) {
				// A refresh (loadMode 0) clears old rows before adding new ones; an empty
				// reply clears them as well.
				if (loadMode == 0)
					activity.results.clear();
				activity.results.addAll(res.listHabit);
				// Setting noMoreData true stops load-more. With TotalRecord 25, loading 20 and then 5
				// reaches 25 and sets it.
				if (activity.results.size() >= count)
					activity.noMoreData = true;
				else
					activity.noMoreData = false;
			} else {
				// An empty or missing page also stops load-more.
				if (loadMode == 0)
					activity.results.clear();
				activity.noMoreData = true;
			}
		} else if (status == CallbackStatus.CANCEL) {
			return;
		} else {
			activity.showResponseError(res);
		}
		activity.showResults();
		activity.onLoadFinished();
		activity.dismissDialog();
		activity.clearSearchTask();
	}
}
