/*
 * Forwards each audio focus change to the klaxon's handler as message 2 with the change in arg1,
 * so AlarmKlaxonHandler acts on it.
 */
package com.torbedex.lift.utils.alarm;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
	final AlarmKlaxon klaxon;

	AudioFocusListener(AlarmKlaxon alarmklaxon)
	{
		super();
		klaxon = alarmklaxon;
	}

	@Override
	public final void onAudioFocusChange(int focusChange)
	{
		klaxon.handler.obtainMessage(2, focusChange, 0)
			.sendToTarget();
	}
}
