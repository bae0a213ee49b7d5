package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.CSLockPatternView;
import com.torbedex.lift.view.widget.PatternCell;

import java.util.List;

final class LockPatternListener implements CSLockPatternView.OnPatternListener {
    final LockPatternActivity activity;

    LockPatternListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    /** The right pattern closes only the lock screen; each wrong one uses up a try. */
    public final void onPatternDetected(List<PatternCell> pattern) {
        if (activity.checkPattern(pattern)) {
            activity.exitApp(true);
        } else {
            activity.attemptsLeft--;
        }
    }
}
