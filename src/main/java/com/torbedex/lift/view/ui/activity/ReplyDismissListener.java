/*
 * Shows the reply screen's bottom bar again whenever the reply popup window is dismissed, by any
 * means.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 监听回复视图的关闭事件
 */
final class ReplyDismissListener implements PopupWindow.OnDismissListener {
	final TopicReplyListActivity activity;
	
	ReplyDismissListener(TopicReplyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss() {
		activity.bottomBar.setVisibility(View.VISIBLE);
	}
}
