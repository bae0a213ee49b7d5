/*
 * Holds one message row's name, content and count text views for reuse when the list recycles
 * rows.
 */
package com.torbedex.lift.view.adapter;

import android.widget.TextView;

final class TopicUserMsgViewHolder {
	
	final TopicUserMsgAdapter adapter;
	
	public TextView name;

	public TextView content;

	public TextView count;
	
	TopicUserMsgViewHolder(TopicUserMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
