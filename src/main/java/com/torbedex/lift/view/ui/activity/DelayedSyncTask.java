package com.torbedex.lift.view.ui.activity;

/**
 * Clears the activity's backPressedOnce flag, ending the two-second window for a second back press.
 */
final class DelayedSyncTask implements Runnable {
	final FragmentMainActivity activity;

	DelayedSyncTask(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.backPressedOnce = false;
	}
}
