/*
 * Parcelable photo record of an id, a file path and a creation time.
 */
package com.torbedex.lift.view.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable {
	
	public long mId;
	public String mFilePath; //文件路径
	public long mCreateTime;
	
	public PhotoInfo(long mId, String mFilePath, long mCreateTime) {
		super();
		this.mId = mId;
		this.mFilePath = mFilePath;
		this.mCreateTime = mCreateTime;
	}

	public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the long, string, long reads match the
            // constructor's id, path, time order and writeToParcel's writes.
            return new PhotoInfo(in.readLong(), in.readString(), in.readLong());
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

	@Override
	public int describeContents() {		
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must stay id, path, time to match createFromParcel.
		dest.writeLong(mId);
		dest.writeString(mFilePath);
		dest.writeLong(mCreateTime);
	}
	
	
}
