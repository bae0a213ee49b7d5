/*
 * Sends the old and new password to the change-password method of the account service as OldPwd
 * and NewPwd, and reads the reply as a plain BaseResponse2.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;

import java.util.HashMap;

/**
 * 修改密码
 */
public final class ChangePasswordRequest extends BaseRequestTask<BaseResponse2> {

	public String oldPwd;
	public String newPwd;
	
	public ChangePasswordRequest(Context mContext, IRequestCallback<BaseResponse2> mCallback, String oldPwd, String newPwd) {
		super(mContext, mCallback);
		
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}

	@Override
	public  final HashMap<String, Object> getParams() {
		// Both keys are always put, even when a value is null, since HashMap accepts null values,
		// so the map always holds exactly two entries.
		HashMap<String, Object> map = new HashMap<String, Object>(2);
		map.put("OldPwd", oldPwd);
		map.put("NewPwd", newPwd);
		return map;
	}

	@Override
	public final Class<BaseResponse2> getResponseClass() {
		return BaseResponse2.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.myAccountPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.changeUserPwdMethod;
	}

}
