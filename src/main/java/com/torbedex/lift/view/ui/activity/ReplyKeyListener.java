/*
 * On the back key in the reply input, closes the reply popup if one exists and hides the soft
 * keyboard for the input's window.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 监听回复视图的键盘事件
 */
final class ReplyKeyListener implements View.OnKeyListener {
	ReplyKeyListener(TopicReplyListActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.replyPopup != null) activity.replyPopup.dismiss();
			activity.inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
		}
		// Returning false leaves the key unconsumed, so the back event still reaches other
		// handlers.
		return false;
	}
	
	final TopicReplyListActivity activity;
	private final EditText input;
}
