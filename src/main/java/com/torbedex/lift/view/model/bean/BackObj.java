package com.torbedex.lift.view.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the habit detail screen hands back to the list that opened it: the habit's join status and
 * count, and whether it was checked.
 */
public class BackObj implements Parcelable {
	public String Id;
	public int HabitStatus;
	public int JoinCount;
	public int check;

	public BackObj() {
	}

	public static final Parcelable.Creator<BackObj> CREATOR = new Parcelable.Creator<BackObj>() {
		@Override
		public BackObj createFromParcel(Parcel in) {
			BackObj result = new BackObj();
			result.Id = in.readString();
			result.HabitStatus = in.readInt();
			result.JoinCount = in.readInt();
			result.check = in.readInt();
			return result;
		}

		@Override
		public BackObj[] newArray(int size) {
			return new BackObj[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Id);
		dest.writeInt(HabitStatus);
		dest.writeInt(JoinCount);
		dest.writeInt(check);
	}
}
