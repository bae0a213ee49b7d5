/*
 * Caches the avatar, name, message and time views of one GroupReplyAdapter row, kept as the row's
 * tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ReplyViewHolder2{
	public ImageView icon;
	public TextView name;
    public TextView content;
	public TextView day;
	final GroupReplyAdapter adapter;

	ReplyViewHolder2(GroupReplyAdapter adapter) {
		this.adapter = adapter;
	}
}
