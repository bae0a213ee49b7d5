package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class ForgetPassClickListener implements View.OnClickListener {
    final LockPatternActivity activity;

    ForgetPassClickListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    /** A forgotten pattern logs the account out, so it signs in again with its password. */
    public final void onClick(View view) {
        activity.exitApp(false);
    }
}
