/*
 * Routes clicks on the About screen by view id. The top-left image goes back, the first two rows
 * call the activity's static helpers, and the third row opens the web view screen with a fixed
 * target address.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;

final class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity aboutactivity) {
		activity = aboutactivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			break;
		case R.id.relativeLayout1:
			AboutActivity.copyWechatAccount(activity);
			break;
		case R.id.relativeLayout2:
			AboutActivity.sendEmail(activity);
			break;
		case R.id.relativeLayout3:
			// WebViewActivity reads the address under "TargetUrl". No "Action" is set, so its
			// top-right button stays hidden.
			Bundle bundle = new Bundle();
			bundle.putString("TargetUrl", "http://weibo.cn/exampleapp");
			activity.openActivityWithBundle(
					WebViewActivity.class, bundle);
			break;
		}

	}
}
