/*
 * Delayed save task posted by GlobalActionReceiver. It writes the habit entity to the file cache,
 * then writes the offline check records if they changed, using the receiver's context both times.
 */
package com.torbedex.lift.view.listener;

import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.OffLineCheckManager;

final class SaveDataRunnable implements Runnable {

    final GlobalActionReceiver receiver;

    SaveDataRunnable(GlobalActionReceiver globalactionreceiver) {
        receiver = globalactionreceiver;
    }

    @Override
    public final void run() {
        HabitManager.getInstance().saveEntity(receiver.context);
        OffLineCheckManager.getInstance().saveIfChanged(receiver.context);
    }
}
