/*
 * Callback for GlobalActionReceiver's Handler that returns false for every message; posted
 * runnables such as SaveDataRunnable do not pass through it.
 */
package com.torbedex.lift.view.listener;

import android.os.Handler;
import android.os.Message;

final class ReceiverHandlerCallback implements Handler.Callback {

    final GlobalActionReceiver receiver;

    ReceiverHandlerCallback(GlobalActionReceiver globalactionreceiver) {
        receiver = globalactionreceiver;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
