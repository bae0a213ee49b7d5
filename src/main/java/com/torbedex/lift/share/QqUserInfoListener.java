/*
 * Handles the QQ profile reply requested by QqLogin.login. On success it fills owner.platform with
 * gender, nickname and avatar and posts message 3 carrying it. Cancel, error, a missing ret or ret
 * 100030 each post 4, and all of these except the missing-ret case also log out.
 */
package com.torbedex.lift.share;

import android.os.Message;

import com.torbedex.lift.view.model.PlatformObj;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqUserInfoListener implements IUiListener {

	QqUserInfoListener(QqLogin qqLogin)
	{
		owner = qqLogin;
	}
	@Override
	public void onCancel() {
		if (owner.handler != null) {
			// 4: 登录失败
			Message.obtain(owner.handler, 4).sendToTarget();
		}
		if (owner.qqAuth != null && owner.activity != null) {
			owner.qqAuth.logout(owner.activity);
		}
	}
	@Override
	public void onError(UiError e)
	{
		if (owner.qqAuth != null && owner.activity != null) {
			owner.qqAuth.logout(owner.activity);
		}
		if (owner.handler != null) {
			Message.obtain(owner.handler, 4).sendToTarget();
		}
	}
	@Override
	public void onComplete(final Object response)
	{
		JSONObject json = (JSONObject)response;
		
		// -9999 is a default meaning ret was absent. Nonzero codes other than 100030 fall through
		// with no message.
		int ret = json.optInt("ret", -9999);
		// 未返回信息
		if (ret == -9999) {
			if (owner.handler != null) {
				Message.obtain(owner.handler, 4).sendToTarget();
			}
		}
		else if (ret == 100030){
			if (owner.handler != null) {
				Message.obtain(owner.handler, 4).sendToTarget();
			}
			if (owner.qqAuth != null && owner.activity != null) {
				owner.qqAuth.logout(owner.activity);
			}
		}
		else if (ret == 0) {
			// It is created here only if authorization did not already create it; in that case
			// openId and token stay unset.
			if (owner.platform == null) {
				// 1: QQ平台
				owner.platform = new PlatformObj(1);
			}
			// Gender is 0 only when the field exactly matches this literal; any other value,
			// including a missing field, gives 1.
			owner.platform.gender = "男".equals(json.optString("gender")) ? 0 : 1;
			owner.platform.nickName = json.optString("nickname");
			String headImageUrl = json.optString("figureurl_qq_2");
			// optString returns an empty string for a missing key, so figureurl_qq_1 is the
			// fallback when figureurl_qq_2 is absent.
			if ("".equals(headImageUrl)) {
				headImageUrl = json.optString("figureurl_qq_1");
			}
			owner.platform.picUrl = headImageUrl;
			if (owner.handler != null) {
				// 3: 用户信息已获取
				Message.obtain(owner.handler, 3, owner.platform).sendToTarget();
			}
		}
	}
	
	private final QqLogin owner;
}
