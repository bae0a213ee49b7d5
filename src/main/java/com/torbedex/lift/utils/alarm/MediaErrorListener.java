/*
 * Handles a playback error of the klaxon's MediaPlayer. It logs the error, stops and releases the
 * player, then lets AlarmKlaxon react through onPlaybackError.
 */
package com.torbedex.lift.utils.alarm;

import android.media.MediaPlayer;

import com.torbedex.lift.utils.LogUtils;

final class MediaErrorListener implements
		android.media.MediaPlayer.OnErrorListener {
	final AlarmKlaxon klaxon;

	MediaErrorListener(AlarmKlaxon alarmklaxon) {
		super();
		klaxon = alarmklaxon;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtils.log("janedoe", "Error occurred while playing audio.");
		mp.stop();
		mp.release();
		AlarmKlaxon.onPlaybackError(klaxon);
		// Returning true marks the error as handled, so MediaPlayer does not also call its
		// completion listener.
		return true;
	}
}
