/*
 * Click handler that dismisses the full-screen alarm alert by calling dismissAlarm on the screen
 * it was built with.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class AlarmAlertCloseListener implements View.OnClickListener {

    final AlarmAlertFullScreen screen;

    AlarmAlertCloseListener(AlarmAlertFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        screen.dismissAlarm();
    }
}
