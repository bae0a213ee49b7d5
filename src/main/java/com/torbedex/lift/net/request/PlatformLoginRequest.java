/*
 * Logs in with a third-party account by sending the profile fields of a PlatformObj to
 * ApiConstants.myAccountPath with ApiConstants.loginPlatformMethod. A fixed Platform value of 2
 * and a device description are added as well. The reply is an ILoginRes, as in
 * AccountLoginRequest.
 */
package com.torbedex.lift.net.request;

import android.content.Context;
import android.os.Build;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.utils.AppLauncher;
import com.torbedex.lift.view.model.PlatformObj;

import java.util.HashMap;

/**
 * 第三方登录请求
 * 
 */
public final class PlatformLoginRequest extends
		BaseRequestTask<ILoginRes> {

	/**
	 * Read field by field in getParams, so it must be non-null by then; changes made after
	 * construction are picked up.
	 */
	public PlatformObj platform;

	public PlatformLoginRequest(Context context,
			IRequestCallback<ILoginRes> requestCallback, PlatformObj platform) {
		super(context, requestCallback);
		this.platform = platform;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		// 参数
		HashMap<String, Object> params = new HashMap<String, Object>(8);
		params.put("OpenId", platform.openId);
		params.put("AccessToken", platform.accessToken);
		params.put("NickName", platform.nickName);
		params.put("PicUrl", platform.picUrl);
		params.put("Gender", platform.gender);
		params.put("LoginType", platform.loginType);
		params.put("Platform", 2);
		// DeviceNum is model, OS release and device joined by underscores, followed by the
		// labelled version name, version code and channel meta-data. The channel label here starts
		// with one underscore, while AccountLoginRequest and RegisterRequest use two.
		StringBuilder deviceNum = new StringBuilder(Build.MODEL);
		deviceNum.append('_').append(Build.VERSION.RELEASE).append('_')
				.append(Build.DEVICE);
		deviceNum.append("_Example Version Name = ")
				.append(AppLauncher.getVersionName(context));
		deviceNum.append("_Example Version Code = ")
				.append(AppLauncher.getVersionCode(context));
		deviceNum.append("_channel = ").append(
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
		return ApiConstants.loginPlatformMethod;
	}

}
