/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). The share API made by WeiboShareSDK; see
 * WeiboShareSDK for what the stand-in does.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
	boolean registerApp();

	boolean isWeiboAppInstalled();

	void registerWeiboDownloadListener(IWeiboDownloadListener listener);

	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

	boolean sendRequest(BaseRequest request);
}
