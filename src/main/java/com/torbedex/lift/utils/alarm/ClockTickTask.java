/*
 * Posted by TimeTickReceiver to the clock's handler, so that updateTime runs on that handler's
 * thread.
 */
package com.torbedex.lift.utils.alarm;

final class ClockTickTask implements Runnable
{
	final TimeTickReceiver receiver;

	ClockTickTask(TimeTickReceiver timetickreceiver)
	{
		super();
		receiver = timetickreceiver;
	}

	@Override
	public final void run()
	{
		receiver.clock.updateTime();
	}
}
