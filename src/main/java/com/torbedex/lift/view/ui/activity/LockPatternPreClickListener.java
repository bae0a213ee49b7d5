package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.FileCache;

final class LockPatternPreClickListener implements View.OnClickListener {
    final LockPatternPreActivity activity;

    LockPatternPreClickListener(LockPatternPreActivity activity) {
        this.activity = activity;
    }

    /**
     * Turning the lock on and resetting it both go through the set screen (request 50), which
     * stores the pattern; turning it off drops the pattern and stores the flag at once.
     */
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
            case R.id.switchLockPattern:
                if (activity.enabled) {
                    activity.openActivityForResult(LockPatternSetActivity.class, 50, (byte) 2);
                } else {
                    String key = AppConstants.getUserKey();
                    FileCache.get(activity).remove(key);
                    PrefsHelper.putBoolean(activity, key, true);
                    activity.enabled = true;
                    activity.updateSwitch();
                }
                break;
            case R.id.tvReset:
                activity.openActivityForResult(LockPatternSetActivity.class, 50, (byte) 2);
                break;
        }
    }
}
