/*
 * Handler callback for the confetti screen. Message 1 installs a finish listener on the confetti
 * view, raises its stopping flag and invalidates it so it redraws. Other codes are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.torbedex.lift.view.widget.confetti.ConfettiView;

final class DroidflakesMessageHandler implements Handler.Callback {
	final DroidflakesActivity activity;
	DroidflakesMessageHandler(DroidflakesActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
        case 1:
            ConfettiView cv = activity.confettiView;
            // The listener is set before the flag is raised and the redraw requested, so it is
            // already in place.
            cv.finishListener = new DroidflakesFinishListener(this);
            cv.stopping = true;
            cv.invalidate();
            break;
        default:
            break;
        }
		return false;
	}
}
