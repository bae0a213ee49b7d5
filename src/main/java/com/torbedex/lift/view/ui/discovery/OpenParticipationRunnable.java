/*
 * Starts IndicatParticipationActivity from the participation fragment's host activity, then
 * applies the enter transition to that host activity after the launch call.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;

import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.view.ui.activity.IndicatParticipationActivity;

final class OpenParticipationRunnable implements Runnable {
    final ParticipationFragment fragment;

    OpenParticipationRunnable(ParticipationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.activity.startActivity(new Intent(
                this.fragment.activity, IndicatParticipationActivity.class));
        ActivityTransitions.enterTransition(this.fragment.activity,
                (byte) 0);
    }

}
