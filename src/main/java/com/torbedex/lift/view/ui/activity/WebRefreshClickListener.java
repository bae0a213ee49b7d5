/*
 * Passes a click on the refresh button to WebViewActivity.refresh for this activity.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

/**
 * web视图刷新的点击事件
 */
final class WebRefreshClickListener implements View.OnClickListener {
	WebRefreshClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WebViewActivity.refresh(activity);
	}
	
	final WebViewActivity activity;
}
