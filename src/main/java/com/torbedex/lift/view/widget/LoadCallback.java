/*
 * Callbacks for a load's start, byte progress (current of total) and failure message.
 */
package com.torbedex.lift.view.widget;

public interface LoadCallback {
	public void onLoadStarted();

	public void onLoadProgress(int currentBytes, int totalBytes);

	public void onLoadFailed(String error);
}
