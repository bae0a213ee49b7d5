/*
 * Registers a new account at ApiConstants.myAccountPath with ApiConstants.registerUserMethod and
 * HTTP method code 3, returning IRegisterRes. Callers construct it, then assign the public
 * account, pwd, nickName and gender fields before getParams reads them. The map also gets Platform
 * 2 and a device description in the AccountLoginRequest format.
 */
package com.torbedex.lift.net.request;

import android.content.Context;
import android.os.Build;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IRegisterRes;
import com.torbedex.lift.utils.AppLauncher;

import java.util.HashMap;

/**
 * 注册请求
 * 
 */
public final class RegisterRequest extends
		BaseRequestTask<IRegisterRes> {

	// 登陆帐号
	public String account;
	// 登陆密码
	public String pwd;
	// 用户昵称
	public String nickName;
	// 用户性别
	public int gender;

	public RegisterRequest(Context context,
			IRequestCallback<IRegisterRes> requestCallback) {
		super(context, requestCallback);
	}

	@Override
	public final HashMap<String, Object> getParams() {
		// Nothing is validated here, so unset fields go out as null strings and gender goes out as
		// 0.
		HashMap<String, Object> params = new HashMap<String, Object>(6);
		params.put("Account", account);
		params.put("Pwd", pwd);
		params.put("NickName", nickName);
		params.put("Gender", gender);
		params.put("Platform", 2);
		// For example, model M, release 8 and device d give "M_8_d", followed by the labelled
		// version name, the version code and "__channel = " with the channel meta-data.
		StringBuilder deviceNum = new StringBuilder(Build.MODEL);
		deviceNum.append('_').append(Build.VERSION.RELEASE).append('_')
				.append(Build.DEVICE);
		deviceNum.append("_Example Version Name = ")
				.append(AppLauncher.getVersionName(context));
		deviceNum.append("_Example Version Code = ")
				.append(AppLauncher.getVersionCode(context));
		deviceNum.append("__channel = ").append(
				AppLauncher.getMetaData(context, "UMENG_CHANNEL"));
		params.put("DeviceNum", deviceNum.toString());
		return params;
	}

	@Override
	public final Class<IRegisterRes> getResponseClass() {
		return IRegisterRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.myAccountPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.registerUserMethod;
	}

	@Override
	public final int getHttpMethod() {
		return 3;
	}
}
