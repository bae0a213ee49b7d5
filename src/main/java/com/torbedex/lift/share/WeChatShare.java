/*
 * Wraps the WeChat SDK client for sending a webpage link. The constructor creates and registers
 * the API and, if the activity implements IWXAPIEventHandler, hands it the activity's intent.
 * ShareManager then sets scene, title, description and url before calling shareWebpage.
 */
package com.torbedex.lift.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 *@ClassName   ：WeChatShare
 */
public final class WeChatShare
{
	Context context;
	IWXAPI api;
	int scene;
	String title;
	String description;
	String url;
	public WeChatShare(Activity activity)
	{
		context = activity;
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		if (activity instanceof IWXAPIEventHandler) {
			api.handleIntent(activity.getIntent(), (IWXAPIEventHandler) activity);
		}
	}
	final boolean shareWebpage(Bitmap thumbnail)
	{
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.description = description;
		msg.setThumbImage(thumbnail);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id that tags this request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Only the timeline value is kept as is; every other scene, for example 2, is sent as a
		// chat session.
		req.scene = (SendMessageToWX.Req.WXSceneTimeline == scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

		boolean result = api.sendReq(req);

		return result;
	}
}
