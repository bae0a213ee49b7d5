package com.torbedex.lift.view.ui.activity;

/**
 * Lets FragmentMainActivity.runDelayedSync run as a Runnable for the given activity.
 */
final class DelayedSyncTask implements Runnable {
	final FragmentMainActivity activity;

	DelayedSyncTask(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		FragmentMainActivity.runDelayedSync(activity);
	}
}
