/*
 * Rebuilds a PlatformObj from a Parcel: an int goes to its constructor, then six fields are read
 * in a fixed order, and newArray supplies typed arrays for the Parcelable framework.
 */
package com.torbedex.lift.view.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlatformObjCreator implements
		Parcelable.Creator<PlatformObj> {

	@Override
	public final PlatformObj createFromParcel(Parcel parcel) {
		PlatformObj mObj = new PlatformObj(parcel.readInt());
		mObj.openId = parcel.readString();
		mObj.accessToken = parcel.readString();
		mObj.expiresIn = parcel.readLong();
		mObj.nickName = parcel.readString();
		mObj.picUrl = parcel.readString();
		mObj.refreshToken = parcel.readString();

		return mObj;
	}

	@Override
	public final PlatformObj[] newArray(int size) {
		return new PlatformObj[size];
	}

}
