/*
 * Runs when anything under Settings.System changes.
 */
package com.torbedex.lift.utils.alarm;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver
{
	final DigitalClock clock;

	public SettingsObserver(DigitalClock digitalclock)
	{
		super(new Handler());
		clock = digitalclock;
	}

	@Override
	public final void onChange(boolean selfChange)
	{
		// The format is recomputed before redrawing, so the redraw uses the new 12/24-hour
		// pattern.
		clock.updateFormat();
		clock.updateTime();
	}
}
