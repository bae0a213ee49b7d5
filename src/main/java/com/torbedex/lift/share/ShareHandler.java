package com.torbedex.lift.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.torbedex.lift.R;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * Sends the shares of ShareNewActivity: QQ, Qzone, WeChat and Moments through a ShareManager,
 * Weibo through its WeiboShare with the share picture, and any other app through the system's
 * send chooser.
 */
public final class ShareHandler {
	final ShareManager manager;

	public ShareHandler(Activity activity) {
		manager = new ShareManager(activity);
	}

	/**
	 * The picture and the WeiboShare are made on first use and kept; Weibo's reply comes back
	 * through handleIntent.
	 */
	public final boolean shareToWeibo(String text) {
		if (manager.thumbnail == null) {
			manager.thumbnail = BitmapFactory.decodeResource(manager.activity.getResources(), R.drawable.share_img);
		}
		if (manager.weiboShare == null) {
			manager.weiboShare = new WeiboShare(manager.activity);
		}
		return manager.weiboShare.shareMessage(text, manager.thumbnail);
	}

	/** Platform 0 is QQ and 1 Qzone. */
	public final void shareToQq(int platform, String title, String text) {
		manager.shareToQq(platform, title, text);
	}

	/** Scene 0 is a chat and 1 Moments. */
	public final boolean shareToWeChat(int scene, String title, String text) {
		return manager.shareToWeChat(scene, title, text);
	}

	/** Offers the text to the apps that take plain text. */
	public final void shareToOthers(String text) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		manager.activity.startActivity(Intent.createChooser(send, manager.activity.getString(R.string.share)));
	}

	/** Hands a Weibo reply to the activity once a Weibo share has been sent. */
	public final void handleIntent(Intent intent) {
		if (manager.weiboShare != null && manager.activity instanceof IWeiboHandler.Response) {
			manager.weiboShare.shareApi.handleWeiboResponse(intent, (IWeiboHandler.Response) manager.activity);
		}
	}

	/** Recycles the picture and drops the platform objects. */
	public final void release() {
		if (manager.thumbnail != null) {
			manager.thumbnail.recycle();
			manager.thumbnail = null;
		}
		manager.weiboShare = null;
		manager.qqShare = null;
		manager.weChatShare = null;
	}
}
