package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.share.ShareHandler;
import com.torbedex.lift.view.model.bean.ShareBuilderInfo;

/**
 * Clicks of the share sheet: the back arrow closes it, and each option sends the share info's text
 * to its platform. WeChat takes the WeChat texts, Moments the friends' texts and the others the
 * default ones; QQ and Qzone go with the QQ title, WeChat and Moments with the WeChat title.
 */
final class ShareClickListener implements View.OnClickListener {
	final ShareNewActivity activity;

	ShareClickListener(ShareNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareBuilderInfo info = activity.shareInfo;
		ShareHandler handler = activity.shareHandler;
		switch (v.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			break;
		case R.id.view_1:
			handler.shareToWeibo(info.getShareContent(activity, ShareBuilderInfo.SHART_PLATFORM_DEFAULT));
			break;
		case R.id.view_2:
			handler.shareToQq(0, info.getQQTitle(activity),
					info.getShareContent(activity, ShareBuilderInfo.SHART_PLATFORM_DEFAULT));
			break;
		case R.id.view_3:
			handler.shareToWeChat(0, info.getWechatTitle(activity),
					info.getShareContent(activity, ShareBuilderInfo.SHART_PLATFORM_WECHAT));
			break;
		case R.id.view_4:
			handler.shareToQq(1, info.getQQTitle(activity),
					info.getShareContent(activity, ShareBuilderInfo.SHART_PLATFORM_DEFAULT));
			break;
		case R.id.view_5:
			handler.shareToWeChat(1, info.getWechatTitle(activity),
					info.getShareContent(activity, ShareBuilderInfo.SHART_PLATFORM_FRIEND_));
			break;
		case R.id.view_6:
			handler.shareToOthers(info.getShareContent(activity, ShareBuilderInfo.SHART_PLATFORM_DEFAULT));
			break;
		default:
			break;
		}
	}
}
