/*
 * Runnable that, when run, calls SplashActivity.startMainActivity for the splash screen it was
 * given.
 */
package com.torbedex.lift.view.ui.activity;

final class SplashDelayTask implements Runnable {
	final SplashActivity activity;

	SplashDelayTask(final SplashActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		SplashActivity.startMainActivity(activity);
	}
}
