/*
 * Reacts to login progress messages on the activity's handler: 2 shows the logging-in dialog, 3
 * passes the platform account from msg.obj to the login manager, and 1, 4 and 5 close the dialog.
 * Returning false lets the handler process the message as well.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.torbedex.lift.LoginManager;
import com.torbedex.lift.R;
import com.torbedex.lift.view.model.PlatformObj;

final class LoginMessageCallback implements Handler.Callback {
    final LoginActivity activity;

    LoginMessageCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.showDialogRes(R.string.logining);
                break;
            case 3:
                // login with platform
                if (msg.obj != null) {
                    final PlatformObj platform = (PlatformObj) msg.obj;
                    LoginManager.getInstance().login(platform, activity, activity.handler, true);
                } else {
                    // dismiss the dialog
                    activity.dismissDialog();
                }
                break;
            case 1:
            case 4:
            case 5:
                activity.dismissDialog();
                break;
            default:
                break;
        }
        return false;
    }

}
