/*
 * Click handler for confirming a full-screen alarm alert. It resolves the alarm's label from its
 * habit id, stops the AlarmKlaxon service and cancels the alarm's notification. It then opens
 * IntroduceActivity or SplashActivity with the id and a shifted timestamp as extras, and closes
 * the alert screen.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.utils.alarm.AlarmKlaxon;
import com.torbedex.lift.utils.alarm.AlarmReceiver;
import com.torbedex.lift.view.model.UserSession;

final class AlarmAlertConfirmListener implements View.OnClickListener {

    final AlarmAlertFullScreen screen;

    AlarmAlertConfirmListener(AlarmAlertFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        String alarmId = AlarmReceiver.parseAlarmLabel(screen.alarm.habitId, screen);
        // An empty label means nothing was resolved, so the click is ignored and the alert stays
        // open.
        if (!"".equals(alarmId)) {
            screen.stopService(new Intent("com.torbedex.lift.ALARM_ALERT").setClass(screen, AlarmKlaxon.class));
            // NotificationManager.cancel removes the notification posted under this same id, so it
            // must be the id used when the alarm notification was shown.
            screen.getNotificationManager().cancel(screen.alarm.id);
            
            final String userId = UserSession.getInstance().getUserId();
            final Bundle bundle = new Bundle();
            long now = System.currentTimeMillis();
            // 加 8 小时（毫秒）
            now = now + 28800000L;
            bundle.putString("Id", alarmId);
            bundle.putLong("NowTicks", now);
            // A non-empty session user id chooses IntroduceActivity, otherwise SplashActivity gets
            // the same Id and NowTicks extras. Both branches finish the alert screen after
            // starting the next one.
            if (!"".equals(userId)) {
                final Intent intent = new Intent(screen, IntroduceActivity.class);
                intent.putExtras(bundle);
                screen.startActivity(intent);
                screen.finish();
            } else {
                final Intent intent = new Intent(screen, SplashActivity.class);
                intent.putExtras(bundle);
                screen.startActivity(intent);
                screen.finish();
            }
        }
    }
}
