/*
 * Holds the avatar, name, content, icon and time views of one message row, kept as its tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageHolder {

	public ImageView avatar;

	public TextView name;

	public TextView content;

	public ImageView icon;

	public TextView time;

	final MessageAdapter adapter;
	
	MessageHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
