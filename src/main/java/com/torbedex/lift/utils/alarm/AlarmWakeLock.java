/*
 * Keeps one process-wide wake lock for a ringing alarm. The first call creates and acquires it,
 * and later calls do nothing while the static field is set. The flags keep the CPU on, wake the
 * screen and leave it on briefly after release.
 */
package com.torbedex.lift.utils.alarm;

import android.content.Context;
import android.os.PowerManager;

/**
 * Helper function for acquiring the wake lock.
 */
final class AlarmWakeLock {
    
    static PowerManager.WakeLock wakeLock;
    
    static void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            int flags = PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE;
            wakeLock = pm.newWakeLock(flags, "AlarmClock");
            wakeLock.acquire();
        }
    }
}
