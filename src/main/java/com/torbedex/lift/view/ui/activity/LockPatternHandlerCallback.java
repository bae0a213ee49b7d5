package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class LockPatternHandlerCallback implements Handler.Callback {
    final LockPatternActivity activity;

    LockPatternHandlerCallback(LockPatternActivity activity) {
        this.activity = activity;
    }

    /**
     * Message 0 ends the wrong-pattern display: the pattern is cleared for another try, or, with
     * no tries left, the account is logged out.
     */
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            if (activity.attemptsLeft <= 0) {
                activity.exitApp(false);
            } else {
                activity.patternView.clearPattern();
            }
        }
        return false;
    }
}
