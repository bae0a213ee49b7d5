/*
 * Routes a back button click on the image page to the activity's onBackPressed, as the system back
 * key does.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

/**
 * 图片详情页面返回按钮的点击事件
 */
final class ImageBackClickListener implements View.OnClickListener {
	ImageBackClickListener(TouchImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}

	final TouchImageViewActivity activity;
}
