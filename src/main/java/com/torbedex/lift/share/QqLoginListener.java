/*
 * Handles the QQ authorization reply for a QqLogin owner. On success it stores openid, token and
 * an absolute expiry into the owner's platform, posts message 2 and re-enters login so the profile
 * is requested. On cancel or error it logs out and posts 4.
 */
package com.torbedex.lift.share;

import android.os.Message;

import com.torbedex.lift.view.model.PlatformObj;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqLoginListener implements IUiListener
{
	QqLoginListener(QqLogin qqLogin)
	{
		owner = qqLogin;
	}
	@Override
	public void onCancel()
	{
		if (owner.qqAuth != null && owner.activity != null) {
			owner.qqAuth.logout(owner.activity);
		}
		if (owner.handler != null) {
			// 4: 登录失败
			Message.obtain(owner.handler, 4).sendToTarget();
		}
	}
	@Override
	public void onComplete(final Object response)
	{
		// The response is cast to JSONObject, and ret 0 marks success; any other ret is dropped
		// without a message.
		JSONObject json = (JSONObject)response;
		
		if (json.optInt("ret") == 0){
			String openId = json.optString("openid");
			if (openId.length() > 0) {
				String accessToken = json.optString("access_token");
				// expires_in is in seconds, so 7776000 becomes 7776000000 ms, and adding the
				// current time gives an absolute deadline; a missing field yields now.
				long expires = json.optLong("expires_in") * 1000L;
				expires += System.currentTimeMillis();
				// 1: QQ平台
				if (owner.platform == null) {
					owner.platform = new PlatformObj(1);
				} else {
					owner.platform.loginType = 1;
				}
				owner.platform.openId = openId;
				owner.platform.accessToken = accessToken;
				owner.platform.expiresIn = expires;
			}
			if (owner.handler != null) {
				// 2: 登录成功
				Message.obtain(owner.handler, 2).sendToTarget();
			}
			owner.login();
		}
	}
	@Override
	public void onError(UiError e) {
		if (owner.qqAuth != null && owner.activity != null) {
			owner.qqAuth.logout(owner.activity);
		}
		if (owner.handler != null) {
			Message.obtain(owner.handler, 4).sendToTarget();
		}
	}
	
	private final QqLogin owner;
}
