/*
 * Builds the parameters for an account-and-password login call to ApiConstants.myAccountPath with
 * ApiConstants.loginMethod, and parses the reply as ILoginRes. The credentials are fixed at
 * construction. Each getParams call also adds a fixed Platform value of 2 and a device description
 * built from Build and AppLauncher.
 */
package com.torbedex.lift.net.request;

import android.content.Context;
import android.os.Build;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.utils.AppLauncher;

import java.util.HashMap;

/**
 * 帐号登录请求
 * 
 * 
 */
public final class AccountLoginRequest extends
		BaseRequestTask<ILoginRes> {

	private String account;
	private String pwd;

	public AccountLoginRequest(Context context,
			IRequestCallback<ILoginRes> requestCallback, String account, String pwd) {
		super(context, requestCallback);
		this.account = account;
		this.pwd = pwd;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(4);
		params.put("Account", account);
		params.put("Pwd", pwd);
		params.put("Platform", 2);
		// DeviceNum joins model, OS release and device with underscores, then appends the labelled
		// version name, version code and channel meta-data. For example, model A1, release 9 and
		// device a1 give "A1_9_a1_Example Version Name = " followed by the version name, then the
		// version code and "__channel = " with the channel.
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
	public final Class<ILoginRes> getResponseClass() {
		return ILoginRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.myAccountPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.loginMethod;
	}
	
}
