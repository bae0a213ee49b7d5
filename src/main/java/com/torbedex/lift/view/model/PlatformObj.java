package com.torbedex.lift.view.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sign-in identity: an own account (loginType 0) or a QQ (1) or Weibo (2) token.
 */
public final class PlatformObj implements Parcelable {

	public static final Parcelable.Creator<PlatformObj> CREATOR = new PlatformObjCreator();

	public int loginType;
	public String openId;
	public String accessToken;
	/**
	 * Absolute expiry time in milliseconds.
	 */
	public long expiresIn;
	public String nickName;
	public String picUrl;
	public String refreshToken;
	public int gender;
	public String account;
	public String password;
	public String userId;

	public PlatformObj(int loginType) {
		this.loginType = loginType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Written in the order PlatformObjCreator reads.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(loginType);
		dest.writeString(openId);
		dest.writeString(accessToken);
		dest.writeLong(expiresIn);
		dest.writeString(nickName);
		dest.writeString(picUrl);
		dest.writeString(refreshToken);
	}
}
