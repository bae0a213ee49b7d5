/*
 * Dispatches the reply list page's handler messages: what 1 calls praise with the View in obj,
 * what 2 calls replyPost, and other codes are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理回复列表页面的消息
 */
final class ReplyHandlerCallback implements Handler.Callback {
	ReplyHandlerCallback(TopicReplyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A message without obj passes null on to praise.
			View v = msg.obj != null? (View) msg.obj : null;
			activity.praise(v);
			break;
			
		case 2:
			activity.replyPost();
			break;

		default:
			break;
		}
		
		// Returning false lets the Handler's own handleMessage also run.
		return false;
	}
	
	final TopicReplyListActivity activity;
}
