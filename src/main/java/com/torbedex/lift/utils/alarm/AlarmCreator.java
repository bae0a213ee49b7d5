/*
 * Lets Android's Parcelable machinery rebuild an Alarm from a Parcel through Alarm's Parcel
 * constructor and allocate Alarm arrays.
 */
package com.torbedex.lift.utils.alarm;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmCreator implements Parcelable.Creator
{

	AlarmCreator()
	{
	}

	@Override
	public final Alarm createFromParcel(Parcel p)
	{
		return new Alarm(p);
	}

	@Override
	public final Alarm[] newArray(int size)
	{
		return new Alarm[size];
	}
}
