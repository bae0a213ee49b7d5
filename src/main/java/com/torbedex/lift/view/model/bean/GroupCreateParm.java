/*
 * Carries the inputs for creating a group between Android components as a Parcelable. CREATOR
 * reads back exactly what writeToParcel writes.
 */
package com.torbedex.lift.view.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupCreateParm implements Parcelable {

	public String groupName; // 群组名称
	public String groupTergetId; // 群组目标对应习惯ID
	public String groupTerget; // 群组目标对应习惯显示名称
	public int planDay; // 计划天数
	public String slogan; // 群组宣言
	/**
	 * Stays -1 until set. It is parcelled like the other fields, so the default survives a round
	 * trip.
	 */
	public int index = -1;

	public static final Parcelable.Creator<GroupCreateParm> CREATOR = new Parcelable.Creator<GroupCreateParm>() {

		@Override
		public GroupCreateParm createFromParcel(Parcel source) {
			// Reads must follow writeToParcel's order: string, string, string, int, string, int.
			// Swapping any two would put values into the wrong fields.
			GroupCreateParm params = new GroupCreateParm();

			params.groupName = source.readString();
			params.groupTergetId = source.readString();
			params.groupTerget = source.readString();
			params.planDay = source.readInt();
			params.slogan = source.readString();
			params.index = source.readInt();
			return params;
		}

		@Override
		public GroupCreateParm[] newArray(int size) {
			return new GroupCreateParm[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupName);
		dest.writeString(groupTergetId);
		dest.writeString(groupTerget);
		dest.writeInt(planDay);
		dest.writeString(slogan);
		dest.writeInt(index);
	}

}
