package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.UserSession;

/**
 * Re-posts the refresh runnable every 20000 ms (20 s) while the condition holds.
 */
final class AutoRefreshTask implements Runnable {
	final FragmentMainActivity activity;

	AutoRefreshTask(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Keeps polling while logged in, unless a count is missing and the check fails
		if (UserSession.getInstance().isLoggedIn()
				&& (!(UserSession.getInstance().habitCount <= 0
						|| UserSession.getInstance().pendingSync <= 0 || UserSession
						.getInstance().followCount <= 0)
						|| !activity.requestNotifyCounts())) {
			activity.handler.postDelayed(activity.refreshRunnable, 20000);
		}
	}
}
