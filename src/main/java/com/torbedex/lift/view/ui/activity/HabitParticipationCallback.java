/*
 * Applies the habit list response to the main screen. On success it marks the activity active,
 * syncs the server ticks, assigns sort order, marks alarm habits, stores the entity in
 * HabitManager, caches it for the user and notifies the page controller. On failure it shows an
 * offline prompt or a toast. Either way habitSyncTask is cleared and the dialog is dismissed.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;

import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabiParticipationRes;
import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitEntity;

final class HabitParticipationCallback implements IRequestCallback {
	final FragmentMainActivity activity;

	HabitParticipationCallback(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status,
			BaseResponse2 result) {
		IHabiParticipationRes res = (IHabiParticipationRes) result;
		if (!(status == CallbackStatus.COMPLETED && res.isSuccess())) {
			// On failure, logged-in users get the offline prompt; logged-out users get a
			// toast.
			if (UserSession.getInstance().isLoggedIn()) {
				activity.showOfflinePrompt();
			} else if (res == null) {
				// A null response shows the offline string, while an unsuccessful one shows its
				// own ExceptionMsg.
				ToastUtils.showToast(activity, R.string.currently_offline);
			} else if (!res.isSuccess()) {
				ToastUtils.showToast(activity, res.ExceptionMsg);
			}
		} else {
			activity.isActive = true;
			UserSession.getInstance().setServerTicks(res.Value.NowTicks);
			FragmentMainActivity
					.assignSortOrder(res.Value.Habits);
			activity.markAlarmHabits(res.Value.Habits);
			HabitManager habitManager = HabitManager.getInstance();
			Context context = activity.getApplicationContext();
			HabitEntity entity = res.Value;
			if (entity != null) {
				habitManager.entity = entity;
				// Cache the habits per user
				String userId = UserSession.getInstance().getUserId();
				// With an empty user id nothing is cached; otherwise the key is the id followed by
				// "_HabitEntity", for example "42_HabitEntity".
				if (!"".equals(userId)) {
					FileCache.get(context).put(userId + "_HabitEntity", entity);
				}
			}
			if (activity.pageController != null)
				activity.pageController.onRefreshed();
		}
		activity.habitSyncTask = null;
		activity.dismissDialog();
	}
}
