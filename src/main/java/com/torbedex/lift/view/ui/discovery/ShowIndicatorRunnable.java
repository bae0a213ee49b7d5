/*
 * Opens the home page guide activity with transition type 0, starting it directly on the host
 * activity; HomeFragment posts this once, 500 ms after setup, while its preference flag is unset.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;

import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.view.ui.activity.IndicatHomePageActivity;

final class ShowIndicatorRunnable implements Runnable {

    final HomeFragment fragment;

    ShowIndicatorRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.activity.startActivity(new Intent(fragment.activity, IndicatHomePageActivity.class));
        ActivityTransitions.enterTransition(fragment.activity, (byte) 0);
    }
}
