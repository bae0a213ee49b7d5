package com.torbedex.lift.utils.alarm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Rings an alarm: plays its ringtone in a loop and vibrates until stopped, until the timeout ends
 * it, or until a call comes in. Started by AlarmReceiver with the alarm in "intent.extra.alarm";
 * the full-screen alert stops it.
 */
public class AlarmKlaxon extends Service {

    /**
     * An alarm nobody answers stops after this long and is reported as killed.
     */
    private static final long ALARM_TIMEOUT_MILLIS = 10 * 60 * 1000L;

    private static final long[] VIBRATE_PATTERN = { 500L, 500L };

    /**
     * what 1 = timeout (obj is the alarm), what 2 = audio focus change (arg1).
     */
    final AlarmKlaxonHandler handler = new AlarmKlaxonHandler(this);

    MediaPlayer mediaPlayer;

    /**
     * Set while playback is paused by a transient loss of audio focus.
     */
    boolean paused;

    /**
     * Set once the ringing has been stopped, so a later focus gain does not restart it.
     */
    boolean stopped;

    Alarm currentAlarm;

    int initialCallState;

    private long startTime;
    private Vibrator vibrator;
    private AudioManager audioManager;
    private TelephonyManager telephonyManager;
    private final PhoneStateListener callStateListener = new CallStateListener(this);
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    /**
     * Tells AlarmReceiver ("alarm_killed") that the alarm ended unanswered, with the minutes it
     * rang.
     */
    static void sendKillBroadcast(AlarmKlaxon klaxon, Alarm alarm) {
        long millis = System.currentTimeMillis() - klaxon.startTime;
        int minutes = (int) Math.round(millis / 60000.0);
        Intent killed = new Intent("alarm_killed");
        killed.setPackage(klaxon.getPackageName());
        killed.putExtra("intent.extra.alarm", alarm);
        killed.putExtra("alarm_killed_timeout", minutes);
        klaxon.sendBroadcast(killed);
    }

    static void onPaused(AlarmKlaxon klaxon) {
        klaxon.paused = true;
    }

    /**
     * MediaErrorListener has already released the player.
     */
    static void onPlaybackError(AlarmKlaxon klaxon) {
        klaxon.mediaPlayer = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        stop();
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Alarm alarm = intent == null ? null : (Alarm) intent.getParcelableExtra("intent.extra.alarm");
        if (alarm == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A new alarm replaces one still ringing, which is reported as killed.
        if (currentAlarm != null) {
            sendKillBroadcast(this, currentAlarm);
        }
        play(alarm);
        currentAlarm = alarm;
        initialCallState = telephonyManager.getCallState();
        return START_STICKY;
    }

    /**
     * Starts the alarm's ringtone (the default alarm tone when it has none) unless it is silent,
     * vibrates when it asks to, and arms the timeout. A tone that cannot be played is replaced by
     * any valid tone of the device.
     */
    void play(Alarm alarm) {
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_ALARM,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        stop();
        if (!alarm.silent) {
            Uri alert = alarm.alert;
            if (alert == null) {
                alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
            try {
                mediaPlayer.setDataSource(this, alert);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                Log.i("janedoe", "Failed to play the alarm ringtone");
                mediaPlayer.release();
                mediaPlayer = null;
                try {
                    Uri fallback = RingtoneManager.getValidRingtoneUri(this);
                    if (fallback != null) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
                        mediaPlayer.setDataSource(this, fallback);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }
                } catch (Exception fallbackError) {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            }
        }
        if (alarm.vibrate) {
            vibrator.vibrate(VIBRATE_PATTERN, 0);
        } else {
            vibrator.cancel();
        }
        handler.sendMessageDelayed(handler.obtainMessage(1, alarm), ALARM_TIMEOUT_MILLIS);
        paused = false;
        stopped = false;
        startTime = System.currentTimeMillis();
    }

    /**
     * Stops the sound and the vibration and disarms the timeout.
     */
    void stop() {
        stopped = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        vibrator.cancel();
        handler.removeMessages(1);
    }
}
