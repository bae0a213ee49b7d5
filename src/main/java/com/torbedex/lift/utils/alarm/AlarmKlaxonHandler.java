/*
 * Runs the work that AlarmKlaxon's listeners post to its handler. Message 1 broadcasts the kill
 * for the Alarm in msg.obj and stops the service. Message 2, posted by AudioFocusListener, carries
 * an AudioManager focus change in arg1.
 */
package com.torbedex.lift.utils.alarm;

import android.os.Handler;
import android.os.Message;

final class AlarmKlaxonHandler extends Handler
{
	final AlarmKlaxon klaxon;

	AlarmKlaxonHandler(AlarmKlaxon alarmklaxon)
	{
		super();
		klaxon = alarmklaxon;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1: // '\001'
			AlarmKlaxon.sendKillBroadcast(klaxon, (Alarm)msg.obj);
			klaxon.stopSelf();
			return;

			case 2: // '\002'
			break;

			default:
			return;
		}
		// msg.arg1 carries the audio focus change
		switch (msg.arg1)
		{
			default:
			return;

			// Transient focus losses pause only a player that is still playing, so a repeated loss
			// does nothing.
			case -3: 
			case -2: 
			if (klaxon.paused || klaxon.mediaPlayer == null){
				return;
			}	
			klaxon.mediaPlayer.pause();
			AlarmKlaxon.onPaused(klaxon);
			return;

			case -1: 
			if (klaxon.paused || klaxon.mediaPlayer == null){
				return;
			}	
			klaxon.stop();
			return;

			// Focus gain replays currentAlarm only after a pause, never once stopped.
			case 1: // '\001'
			break;
		}
		if (klaxon.paused && !klaxon.stopped)
		{
			klaxon.play(klaxon.currentAlarm);
			return;
		}
	}
}
