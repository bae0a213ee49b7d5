/*
 * Clears the drawn pattern when the set screen's handler delivers message 0, which
 * LockPatternSetListener sends 800 ms after refusing a pattern.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class LockPatternSetHandlerCallback implements Handler.Callback {
    final LockPatternSetActivity activity;

    LockPatternSetHandlerCallback(LockPatternSetActivity activity) {
        this.activity = activity;
    }

    /** Message 0 takes a refused pattern off the view. */
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            activity.patternView.clearPattern();
        }
        // Returning false lets the Handler's own handleMessage see the message too.
        return false;
    }
}
