package com.torbedex.lift.share;

import android.app.Activity;
import android.os.Handler;

import com.torbedex.lift.view.model.PlatformObj;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;

/**
 *ClassName   ：WeiboLogin<br>
 *Description ：新浪微博登录
 **/
public final class WeiboLogin
{
	// 授权信息
	public WeiboAuth.AuthInfo authInfo;
	// 访问令牌
	public Oauth2AccessToken accessToken;
	/**
	 * Handles the result of the Weibo client sign-in flow.
	 */
	public SsoHandler ssoHandler;
	// 当前 Activity
	public Activity activity;
	public WeiboAuthCallback authListener;
	/**
	 * Clears accessToken when the logout response carries "result" equal to "true".
	 */
	public RequestListener logoutListener = new WeiboLogoutListener(this);
	// 由用户设置的事件句柄
	public Handler handler;
	public WeiboLogin(Activity activity)
	{
		this.activity = activity;
	}
	/**
	 * Fetches the profile for platform.openId using the current accessToken. WeiboUserInfoListener
	 * then reports message 3 or 4 to handler.
	 */
	public final void loadUserInfo(PlatformObj platform)
	{
		// Throws NumberFormatException if uid is null or not a decimal number.
		long uid = Long.valueOf(platform.openId);
		UsersAPI usersApi = new UsersAPI(accessToken);
		usersApi.show(uid, new WeiboUserInfoListener(this, platform));
	}
}
