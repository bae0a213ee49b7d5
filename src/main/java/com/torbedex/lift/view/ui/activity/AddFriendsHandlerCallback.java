/*
 * Ends the list's pull-to-refresh indicator when the Handler gets a message whose what is 0;
 * messages with any other what value are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class AddFriendsHandlerCallback implements Handler.Callback {
    final AddFriendsActivity activity;

    AddFriendsHandlerCallback(AddFriendsActivity addFriendsActivity) {
        this.activity = addFriendsActivity;
    }

    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.listView.onRefreshComplete();
                // Returning false lets the Handler also run its own handleMessage, for every
                // message.
                return false;
            default:
                return false;
        }
    }
}
