/*
 * Parses the Weibo profile reply for a WeiboLogin and fills the PlatformObj given at construction
 * with nickname, gender and avatar, then posts message 3 carrying it. A request exception or
 * unparsable JSON posts 4 instead.
 */
package com.torbedex.lift.share;

import android.os.Message;

import com.torbedex.lift.view.model.PlatformObj;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class WeiboUserInfoListener implements RequestListener
{
	WeiboUserInfoListener(WeiboLogin weiboLogin, PlatformObj platform)
	{
		owner = weiboLogin;
		this.platform = platform;
	}
	@Override
	public void onWeiboException(WeiboException e)
	{
		if (owner.handler != null)
		{
			// 4: 登录失败
			Message.obtain(owner.handler, 4).sendToTarget();
		}
	}
	@Override
	public void onComplete(String json)
	{
		try
		{
			JSONObject response = new JSONObject(json);
			platform.nickName = response.optString("screen_name");
            String genger = response.optString("gender");
            // Gender is 0 only for exactly "m"; any other value, including a missing field, gives
            // 1.
            if("m".equals(genger)){
            	platform.gender = 0;
            }else{
            	platform.gender = 1;
            }
			platform.picUrl = response.optString("avatar_large");
			// optString gives an empty string for a missing key, so avatar_hd is used when
			// avatar_large is absent.
			if (platform.picUrl == null || platform.picUrl.length() == 0) {
				platform.picUrl = response.optString("avatar_hd");
			}
			if (owner.handler != null) {
				// 3: 用户信息已获取
				Message.obtain(owner.handler, 3, platform).sendToTarget();
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			if (owner.handler != null) {
				Message.obtain(owner.handler, 4).sendToTarget();
			}
		}
	}

	private final PlatformObj platform;
	final WeiboLogin owner;
}
