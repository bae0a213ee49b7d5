/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). Receives the JSON answer of an open API
 * call, or its error.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
