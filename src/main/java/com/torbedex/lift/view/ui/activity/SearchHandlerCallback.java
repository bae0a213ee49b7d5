/*
 * Handler callback that consumes no message; returning false lets the Handler run its own
 * handleMessage.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class SearchHandlerCallback implements Handler.Callback {
    final SearchForActivity activity;

    SearchHandlerCallback(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final boolean handleMessage(Message message) {
        return false;
    }
}
