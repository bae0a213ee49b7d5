/*
 * Full-screen alarm page that appears over the lock screen, turns the screen on and keeps it on
 * while an alarm is shown. The Alarm arrives as a parcelable extra in onCreate, and again in
 * onNewIntent; its label fills the title. dismissAlarm cancels the notification posted under the
 * alarm's id, stops the AlarmKlaxon service and finishes the page. Volume, camera and focus keys
 * trigger dismissAlarm, and onDestroy calls it too. The back key is ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.utils.alarm.AlarmKlaxon;

public class AlarmAlertFullScreen extends Activity {

    /**
     * 闹铃信息
     */
    protected Alarm alarm;

    /**
     * 显示标题
     */
    private void refreshTitle() {
        String title = alarm.getLabelOrDefault(this);
        TextView label = (TextView) findViewById(R.id.tvTitle);
        label.setText(title);
    }

    final NotificationManager getNotificationManager() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return nm;
    }

    final void dismissAlarm() {
        NotificationManager nm = getNotificationManager();
        // The notification id is the alarm id, so only the notification posted under that id is
        // cancelled.
        nm.cancel(alarm.id);
        stopService(new Intent("com.torbedex.lift.ALARM_ALERT").setClass(this, AlarmKlaxon.class));
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of these keys are consumed, so neither reaches normal
        // handling. Only the up event dismisses, so one press dismisses once.
        boolean isUp = event.getAction() == KeyEvent.ACTION_UP;
        boolean handled = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_FOCUS:
                if (isUp) {
                    dismissAlarm();
                }
                handled = true;
                break;
        }
        if (!handled) {
            // All other keys go through the normal dispatch.
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽掉返回键
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra under this key must be present, since refreshTitle reads alarm without a null
        // check.
        alarm = getIntent().getParcelableExtra("intent.extra.alarm");
        // Android requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // These flags let the window show above the keyguard and dismiss a non-secure keyguard.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // 点亮屏幕并保持常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View mainView = layoutInflater.inflate(R.layout.alarm_alert, null);
        setContentView(mainView);
        View.OnClickListener listener = new AlarmAlertCloseListener(this);
        // The cancel button and the main area get separate listeners: AlarmAlertCloseListener and
        // AlarmAlertConfirmListener.
        findViewById(R.id.btnCancel).setOnClickListener(listener);
        findViewById(R.id.linearLayout1).setOnClickListener(new AlarmAlertConfirmListener(this));
        // 刷新标题内容
        refreshTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAlarm(); // 关闭事件提醒
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        Log.v("demo_user", "AlarmAlert.OnNewIntent()");
        // An alarm delivered to the running page replaces the current one, and the title is
        // refreshed without recreating the window.
        alarm = newIntent.getParcelableExtra("intent.extra.alarm");
        refreshTitle();
    }
}
