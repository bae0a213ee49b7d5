/*
 * Sends the reply input's text through sendReply and then closes the reply popup; an empty input
 * does nothing.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 发送回复视图的点击事件
 */
final class ReplySendClickListener implements View.OnClickListener {
	ReplySendClickListener(TopicReplyListActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
		// Always -1 for clicks made through this listener.
		this.replyPosition = -1;
	}
	
	@Override
	public final void onClick(View v) {
		String text = input.getText().toString();
		// Only length zero is rejected, so whitespace-only text is still sent.
		if (text.length() == 0) return;
		TopicReplyListActivity.sendReply(activity, replyPosition, text);
		if (activity.replyPopup != null) activity.replyPopup.dismiss();
	}
	
	final TopicReplyListActivity activity;
	private final EditText input;
	private final int replyPosition;
}
