package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.view.widget.CSLockPatternView;
import com.torbedex.lift.view.widget.DisplayMode;
import com.torbedex.lift.view.widget.PatternCell;

import java.util.List;

final class LockPatternSetListener implements CSLockPatternView.OnPatternListener {
    final LockPatternSetActivity activity;

    LockPatternSetListener(LockPatternSetActivity activity) {
        this.activity = activity;
    }

    /**
     * The first pattern of 3 cells or more is kept and shown in the small preview; the same
     * pattern drawn again is stored (the flag false, as the pre-screen reads it) and the screen
     * closes with result 999. A different second pattern starts over.
     */
    public final void onPatternDetected(List<PatternCell> cells) {
        // LockPatternActivity refuses patterns under 3 cells, so none is stored.
        if (cells.size() < 3) {
            refuse(R.string.lock_pattern_too_short);
        } else if (activity.pattern.isEmpty()) {
            activity.pattern.addAll(cells);
            activity.dotLock.setPatternList(cells);
            activity.tipView.setText(R.string.lock_pattern_repeat);
            activity.patternView.clearPattern();
        } else if (CSLockPatternView.patternToString(activity.pattern)
                .equals(CSLockPatternView.patternToString(cells))) {
            String key = AppConstants.getUserKey();
            FileCache.get(activity).put(key, CSLockPatternView.patternToString(cells));
            PrefsHelper.putBoolean(activity, key, false);
            activity.setResult(999);
            activity.onBackPressed();
        } else {
            activity.pattern.clear();
            activity.dotLock.setPatternList(null);
            refuse(R.string.lock_pattern_not_same);
        }
    }

    private void refuse(int message) {
        activity.tipView.setText(message);
        activity.patternView.setDisplayMode(DisplayMode.Wrong);
        activity.handler.sendEmptyMessageDelayed(0, 800);
    }
}
