/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). Receives Weibo share results found by
 * IWeiboShareAPI.handleWeiboResponse.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse response);
	}
}
