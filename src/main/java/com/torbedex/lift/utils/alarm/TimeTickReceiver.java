/*
 * Receives the time broadcasts that DigitalClock registers and posts a ClockTickTask to the
 * clock's handler to redraw it.
 */
package com.torbedex.lift.utils.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

final class TimeTickReceiver extends BroadcastReceiver
{
	final DigitalClock clock;

	TimeTickReceiver(DigitalClock digitalclock)
	{
		super();
		clock = digitalclock;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// A Calendar keeps the zone it was created with, so a live clock gets a fresh instance in
		// the new default zone.
		if (clock.live && intent.getAction().equals(
				Intent.ACTION_TIMEZONE_CHANGED))
		{
			clock.calendar = Calendar.getInstance();
		}
		clock.handler.post(new ClockTickTask(this));
	}
}
