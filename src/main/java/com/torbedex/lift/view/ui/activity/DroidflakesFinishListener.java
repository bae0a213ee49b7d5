/*
 * Callback that DroidflakesMessageHandler hands to the confetti view. When it is invoked, it
 * finishes that handler's activity.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.listener.VoidCallback;

final class DroidflakesFinishListener implements VoidCallback {
	final DroidflakesMessageHandler handler;
	DroidflakesFinishListener(DroidflakesMessageHandler handler) {
		this.handler = handler;
	}
	@Override
	public final void onRefresh() {
		handler.activity.finish();
	}
}
