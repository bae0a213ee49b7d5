/*
 * Ends the alarm when the call state changes to anything other than idle (0) or the state saved in
 * initialCallState, broadcasting the kill for currentAlarm and stopping the service.
 */
package com.torbedex.lift.utils.alarm;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener
{
	final AlarmKlaxon klaxon;

	CallStateListener(AlarmKlaxon alarmklaxon)
	{
		super();
		klaxon = alarmklaxon;
	}

	@Override
	public final void onCallStateChanged(int state, String ignored)
	{
		if(state==0 || state==klaxon.initialCallState){
			return;
		}
		AlarmKlaxon.sendKillBroadcast(klaxon, klaxon.currentAlarm);
		klaxon.stopSelf();
	}
}
