/*
 * Sets up the Weibo share API for an activity and posts a text-plus-image message. The constructor
 * registers the app and, if the Weibo client is not installed, attaches WeiboDownloadListener.
 * shareMessage builds a multi-message request and returns the SDK's send result.
 */
package com.torbedex.lift.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 *ClassName   ：WeiboShare<br>
 *Description ：新浪微博分享
 **/
public final class WeiboShare {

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

	/**
	 * Posts the text with the picture; the result comes back to the activity's onNewIntent.
	 */
	public final boolean shareMessage(String text, Bitmap image) {
		// Text and image objects are both set on every call, so each post carries a picture.
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = new TextObject();
		message.textObject.text = text;
		message.imageObject = new ImageObject();
		message.imageObject.setImageObject(image);
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the request's transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		// True means the request was handed over; the post's outcome arrives later through the
		// activity's onNewIntent.
		return shareApi.sendRequest(request);
	}
	  
}
