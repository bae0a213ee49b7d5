/*
 * When the dialog it is attached to is dismissed, cancels the login request if one is running and
 * clears the activity's reference to it, so closing the dialog stops the login.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class LoginDismissListener
        implements DialogInterface.OnDismissListener {
    final LoginActivity activity;

    LoginDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (activity.loginTask != null) {
            activity.loginTask.cancelIfRunning();
            activity.clearLoginTask();
        }
    }

}
