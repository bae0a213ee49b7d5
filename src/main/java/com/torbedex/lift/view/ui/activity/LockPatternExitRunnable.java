package com.torbedex.lift.view.ui.activity;

final class LockPatternExitRunnable implements Runnable {
    final LockPatternActivity activity;

    LockPatternExitRunnable(LockPatternActivity activity) {
        this.activity = activity;
    }

    /** The 2 s for the second back press are over. */
    public final void run() {
        activity.exitPending = false;
    }
}
