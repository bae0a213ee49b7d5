/*
 * Handles the upload of offline check-ins. On a completed success it triggers a habit list reload,
 * resets OffLineCheckManager's dirty flag, sort-change flag and offline map, deletes the user's
 * cached "_HabitCheckOffLine" entry and shows a success toast. A completed failure, or any status
 * other than CANCEL, shows a failure toast; a cancel stays silent. offlineSyncTask is cleared and
 * the dialog dismissed in every case.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;

import com.torbedex.lift.AccountStorage;
import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.UserSession;

final class OfflineSyncCallback implements IRequestCallback<BaseResponse2> {
	final FragmentMainActivity activity;

	OfflineSyncCallback(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status,
			BaseResponse2 result) {
		if (status == CallbackStatus.COMPLETED) {
			if (result.isSuccess()) {
				// Message 10 makes MainActivityHandler reload the habit list; isActive is set back to
				// true by HabitParticipationCallback.
				activity.isActive = false;
				activity.handler.sendEmptyMessage(10);
				OffLineCheckManager checkManager = OffLineCheckManager.getInstance();
				Context context = activity.getApplicationContext();
				// Reset the offline check state after a successful upload
				checkManager.dirty = false;
				if (checkManager.cachedEntity != null) {
					checkManager.cachedEntity.isChangeSort = false;
					if (checkManager.cachedEntity.mOfflineMap != null) {
						checkManager.cachedEntity.mOfflineMap.clear();
					}
				}
				String userId = UserSession.getInstance().getUserId();
				// When the session has no user id, the id saved through AccountStorage is used
				// instead; if that is also empty, no cache entry is removed.
				if ("".equals(userId)) {
					userId = AccountStorage.loadUserId(context);
				}
				if (!"".equals(userId)) {
					FileCache
							.get(context)
							.remove(userId + "_HabitCheckOffLine");
				}
				ToastUtils.showToast(activity,
						R.string.offline_upload_succeed);
			} else {
				ToastUtils.showToast(activity, R.string.sync_offline_fail);
			}
		} else if (status != CallbackStatus.CANCEL) {
			ToastUtils.showToast(activity, R.string.sync_offline_fail);
		}
		activity.offlineSyncTask = null;
		activity.dismissDialog();
	}
}
