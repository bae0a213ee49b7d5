/*
 * Handles the Weibo logout reply for a WeiboLogin, clearing its accessToken when the JSON field
 * result equals true, ignoring case.
 */
package com.torbedex.lift.share;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class WeiboLogoutListener implements RequestListener
{
	WeiboLogoutListener(WeiboLogin weiboLogin)
	{
		owner = weiboLogin;
	}
	@Override
	public void onWeiboException(WeiboException e) {	}
	@Override
	public void onComplete(String json)
	{
		if (!TextUtils.isEmpty(json))
		{
			try
			{
				JSONObject response = new JSONObject(json);
				// getString throws when result is missing, and the catch then leaves the token
				// unchanged.
				String result = response.getString("result");
				if ("true".equalsIgnoreCase(result))
				{
					owner.accessToken = null;
				}
			}
			catch (JSONException e) { }
		}
	}
	private final WeiboLogin owner;
}
