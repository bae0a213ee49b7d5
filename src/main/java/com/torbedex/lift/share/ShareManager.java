/*
 * Entry point for sharing a link to QQ, Qzone or WeChat. Each platform helper is created lazily on
 * first use and kept in a field for later calls. QQ sharing builds a Bundle of title, link,
 * summary, image and app name and runs ShareTask on a new thread. WeChat sharing fills
 * WeChatShare's fields, checks the installed client and its API level, then sends a webpage with a
 * cached thumbnail.
 */
package com.torbedex.lift.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.torbedex.lift.R;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.utils.ToastUtils;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

/**
 *ClassName   ：ShareManager<br>
 *Description ：各个平台分享管理类
 **/
public final class ShareManager {
	//与平台有关
	public Activity activity;
	//各个平台对象
	public WeiboShare weiboShare;
    public QqShare qqShare;
    public WeChatShare weChatShare;
	//分享图片
	public Bitmap thumbnail; 

	public ShareManager(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Shares a web link to QQ (platform 0) or Qzone (1). A null title falls back to the app name,
	 * and a null summary is left out.
	 */
	public final void shareToQq(int platform, String title, String summary)
	{
		if (qqShare == null)
			qqShare = new QqShare(activity);
		// These are the Bundle keys read by the QQ SDK share calls.
		final String KEY_TITLE = "title";
		final String KEY_TARGET_URL = "targetUrl";
		final String KEY_SUMMARY = "summary";
		final String KEY_IMAGE_URL = "imageUrl";
		final String KEY_APP_NAME = "appName";
		final String KEY_REQ_TYPE = "req_type";
		String targetUrl = ApiConstants.shareUrl();
		String imageUrl = ApiConstants.shareImageUrl();
		Bundle params = new Bundle();
		String appName = qqShare.activity.getString(R.string.app_name);
		if (null != title) {
			params.putString(KEY_TITLE, title);
		}else{
			params.putString(KEY_TITLE, appName);
		}
		if (null != targetUrl) {
			params.putString(KEY_TARGET_URL, targetUrl);
		}else{
			params.putString(KEY_TARGET_URL, ApiConstants.shareUrl());
		}

		if (null != summary) {
			params.putString(KEY_SUMMARY, summary);
		}

		if (null != imageUrl) {
			params.putString(KEY_IMAGE_URL, imageUrl);
		}else{
			params.putString(KEY_IMAGE_URL, ApiConstants.shareImageUrl());
		}

		params.putString(KEY_APP_NAME, appName);
		params.putInt(KEY_REQ_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		// 初始化qq校验使用的控件.
		if (qqShare.qqAuth  == null) {
			qqShare.qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID",
				qqShare.activity);
			qqShare.qqShare = new QQShare(qqShare.activity, qqShare.qqAuth.getQQToken());
			qqShare.qzoneShare = new QzoneShare(qqShare.activity, qqShare.qqAuth.getQQToken());
		}
		// Each call starts its own thread running ShareTask, and the outcome is reported through
		// QqShare's shareListener.
		Thread shareThread = new Thread(new ShareTask(qqShare, params, platform));
		shareThread.start();
	}

	/**
	 * Returns the SDK's send result, or false without sending when WeChat is not installed, its
	 * API is unsupported, or scene 1 is below the required API level.
	 */
	public final boolean shareToWeChat(int scene, String title, String description) {
		// The thumbnail is decoded from the share_img drawable once and reused on every later
		// call.
		if(thumbnail == null){
			thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_img);
		}
		if(weChatShare == null){
			weChatShare = new WeChatShare(activity);
		}
		WeChatShare share = weChatShare;
		String url = com.torbedex.lift.net.ApiConstants.shareUrl();
		Bitmap thumb = thumbnail;
		share.scene = scene;
		share.title = title;
		share.url = url;
		share.description = description;
		if (share.api.isWXAppInstalled()) {
			share.api.registerApp("YOUR_WECHAT_APP_ID");
			if (share.api.isWXAppSupportAPI()) {
				// Only scene 1, the timeline, needs the version check below; every other scene
				// shares at once.
				if (scene != 1) {
					return share.shareWebpage(thumb);
				}
				// 分享到朋友圈需要的最低微信 API 版本
				if (share.api.getWXAppSupportAPI() >= 553779201) {
					return share.shareWebpage(thumb);
				}
				// The client is too old for the timeline, so it shows a hint and then returns
				// false.
				ToastUtils.showToast(share.context, R.string.pyqsdk_demo_not_support_api_hint);
			} else {
				ToastUtils.showToast(share.context, R.string.wxsdk_demo_not_support_api_hint);
			}
		}
		return false;
    }
}
