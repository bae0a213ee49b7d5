/*
 * Routes a click on the web page's back button to the activity's onBackPressed, like the system
 * back key.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

/**
 * web视图返回的点击事件
 */
final class WebBackClickListener implements View.OnClickListener {
	WebBackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}

	final WebViewActivity activity;
}
