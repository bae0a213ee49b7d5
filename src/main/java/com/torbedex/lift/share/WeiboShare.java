package com.torbedex.lift.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 *ClassName   ：WeiboShare<br>
 *Description ：新浪微博分享
 **/
public final class WeiboShare {

	/**
	 * Registers with Weibo first. The download-cancel listener is attached only when the Weibo
	 * client is not installed.
	 */
	public WeiboShare(Activity activity){
		this.activity = activity;
		shareApi = WeiboShareSDK.createWeiboAPI(this.activity, "YOUR_WEIBO_APP_KEY");  
		shareApi.registerApp();
		if(!this.shareApi.isWeiboAppInstalled())
		{
			this.shareApi.registerWeiboDownloadListener(new WeiboDownloadListener(this));
		}
	}
	// 当前 Activity
	public Activity activity;
	//微博分享接口
	public IWeiboShareAPI  shareApi;
	  
}
