/*
 * Closes the pattern-setting screen through onBackPressed from whatever view it is attached to,
 * storing nothing itself.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class LockPatternSetBackListener implements View.OnClickListener {
    final LockPatternSetActivity activity;

    LockPatternSetBackListener(LockPatternSetActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
