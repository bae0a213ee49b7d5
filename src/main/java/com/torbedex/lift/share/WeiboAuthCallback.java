/*
 * Receives the Weibo OAuth result for a WeiboLogin. A valid token is stored on the owner and
 * copied, with uid and expiry, into a new Weibo PlatformObj. Message 2 is then posted and the
 * profile is loaded through loadUserInfo. Cancel or an exception posts 4.
 */
package com.torbedex.lift.share;

import android.os.Bundle;
import android.os.Message;

import com.torbedex.lift.view.model.PlatformObj;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public final class WeiboAuthCallback implements WeiboAuthListener
{
	private WeiboAuthCallback(WeiboLogin weiboLogin)
	{
		owner = weiboLogin;
	}
	/**
	 * This is the only public constructor; the byte argument is ignored.
	 */
	public WeiboAuthCallback(WeiboLogin weiboLogin, byte unused)
	{
		this(weiboLogin);
	}
	@Override
	public void onCancel()
	{
		if (owner.handler != null)
		{
			// 4: 登录失败
			Message.obtain(owner.handler, 4).sendToTarget();
		}
	}
	@Override
	public void onComplete(Bundle values)
	{
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
		// The token is stored even when invalid, so a failed reply replaces any earlier token, and
		// no message is posted.
		owner.accessToken = accessToken;
		if (owner.accessToken != null && owner.accessToken.isSessionValid())
		{
			// 2: 新浪微博平台
			PlatformObj platform = new PlatformObj(2);
			platform.openId = owner.accessToken.getUid();
			platform.accessToken = owner.accessToken.getToken();
			platform.expiresIn = owner.accessToken.getExpiresTime();
			if (owner.handler != null) {
				// 2: 登录成功
				Message.obtain(owner.handler, 2).sendToTarget();
			}
			owner.loadUserInfo(platform);
		}
	}
	@Override
	public void onWeiboException(WeiboException error)
	{
		if (owner.handler != null)
		{
			Message.obtain(owner.handler, 4).sendToTarget();
		}
	}
	
	private final WeiboLogin owner;
}
