/*
 * Drives QQ sign-in: login either starts QQ authorization or, once qqAuth holds a valid session,
 * requests the user profile. QqLoginListener and QqUserInfoListener write results into platform
 * and post message codes to handler. A successful authorization calls login again so the profile
 * is fetched.
 */
package com.torbedex.lift.share;

import android.app.Activity;
import android.os.Handler;

import com.torbedex.lift.view.model.PlatformObj;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;

/**
 * 封装QQ登录
 *@ClassName   ：QqLogin
 */
public final class QqLogin{
	public QQAuth qqAuth;
	public UserInfo userInfo;
	public IUiListener loginListener = new QqLoginListener(this);
	private IUiListener userInfoListener = new QqUserInfoListener(this);
	public PlatformObj platform;
	public Handler handler;
	public Activity activity;
	public QqLogin(Activity activity){
		this.activity = activity;
	}
	public final void login(){
		// qqAuth must be set before the first call, because the else branch calls it directly to
		// start authorization.
		if (qqAuth != null && qqAuth.isSessionValid())
		{
			if (userInfo == null)
			{
				userInfo = new UserInfo(activity, qqAuth.getQQToken());
			}
			// 登录成功，转到获取用户信息.
			userInfo.getUserInfo(userInfoListener);
		}
		else
		{
			// 登录不成功，则转到QQ登录.
			qqAuth.login(activity, "all", loginListener);
		}
	}
	 
}
