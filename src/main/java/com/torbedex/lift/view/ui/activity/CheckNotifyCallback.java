/*
 * Handles the notify-count response. A completed, successful result updates the activity's counts.
 * In every case the 20-second refresh is scheduled again and friendSyncTask is cleared.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICheckNotityRes;

final class CheckNotifyCallback implements IRequestCallback {
	final FragmentMainActivity activity;

	CheckNotifyCallback(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status,
			BaseResponse2 result) {
		ICheckNotityRes res = (ICheckNotityRes) result;
		if (status == CallbackStatus.COMPLETED && res != null
				&& res.isSuccess()) {
			activity.updateNotifyCounts(res.Value);
		}
		// Removing before posting leaves a single pending refresh, even if one was already queued.
		activity.handler.removeCallbacks(activity.refreshRunnable);
		activity.handler.postDelayed(activity.refreshRunnable, 20000);
		activity.friendSyncTask = null;
	}
}
