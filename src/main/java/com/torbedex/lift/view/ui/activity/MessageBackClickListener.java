/*
 * Routes a back button click on the message page to the activity's onBackPressed, the handler the
 * system back key also uses.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

/**
 * 消息页面返回的点击事件
 */
final class MessageBackClickListener implements View.OnClickListener {
	MessageBackClickListener(UserMessageFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}

	final UserMessageFActivity activity;
}
