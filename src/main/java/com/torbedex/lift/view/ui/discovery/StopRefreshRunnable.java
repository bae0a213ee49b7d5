/*
 * Ends the home list's pull-to-refresh state; CategoryCallback posts it after the minimum refresh
 * time.
 */
package com.torbedex.lift.view.ui.discovery;

final class StopRefreshRunnable implements Runnable {

    final HomeFragment fragment;

    StopRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.onRefreshComplete();
    }
}
