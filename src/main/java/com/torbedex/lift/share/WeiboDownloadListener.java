/*
 * Toasts on WeiboShare's activity when the user cancels downloading the Weibo client; WeiboShare
 * registers it only when that client is missing.
 */
package com.torbedex.lift.share;

import com.torbedex.lift.utils.ToastUtils;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

final class WeiboDownloadListener implements IWeiboDownloadListener {
	final WeiboShare owner;
	WeiboDownloadListener(WeiboShare weiboShare)
	{
		owner = weiboShare;
	}
	@Override
	public void onCancel()
	{
		ToastUtils.showToast(owner.activity, "已取消下载新浪微博客户端");
	}
}
