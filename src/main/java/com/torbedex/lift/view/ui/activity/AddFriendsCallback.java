package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IKeySearchUserRes;

final class AddFriendsCallback implements IRequestCallback {

	final AddFriendsActivity activity;
	private final int loadMode;

	AddFriendsCallback(AddFriendsActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public final void OnCompleteData(String url, CallbackStatus status,
			BaseResponse2 response) {
		IKeySearchUserRes res = (IKeySearchUserRes) response;
		if (status == CallbackStatus.COMPLETED
				&& res.isSuccess()) {
			activity.lastUpdateTime = System.currentTimeMillis();
			activity.listView.setLastUpdateTime(activity.lastUpdateTime);
			// A refresh (loadMode 0) clears old rows even when mList is null, so an empty reply
			// empties the list.
			if (loadMode == 0)
				activity.searchResults.clear();
			if (res.mList != null) {
				activity.searchResults.addAll(res.mList);
				// A page of 15 or more rows clears noMoreData. A shorter page, such as 9 rows, or a
				// missing list sets it.
				if (res.mList.size() >= 15)
					activity.noMoreData = false;
				else
					activity.noMoreData = true;
			} else {
				activity.noMoreData = true;
			}
			if (activity.adapter != null) {
				// The adapter gets the same list instance that later pages append to.
				activity.adapter.follows = activity.searchResults;
				activity.adapter.notifyDataSetChanged();
			}
		} else if (status == CallbackStatus.CANCEL) {
			// A cancelled search was replaced by a newer one or its screen closed.
			return;
		} else {
			activity.showResponseError(res);
		}
		AddFriendsActivity.clearSearchTask(activity);
		activity.dismissDialog();
		AddFriendsActivity.refreshListState(activity);
	}
}
