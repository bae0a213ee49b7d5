/*
 * Main-screen event listener: refreshed, synced, data changed, finished and habits updated.
 */
package com.torbedex.lift.view.ui.activity;

public interface MainActivityCallback {
	public void onRefreshed();

	public void onSynced();

	public void onDataChanged();

	public void onFinished();

	public void onHabitsUpdated();

}
