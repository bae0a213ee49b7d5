/*
 * Caches the views of one invitation row in GroupNotifyAdapter, including its add button, kept as
 * the row's tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class InviteViewHolder {
	ImageView icon;
	TextView name;
	TextView content;
	TextView time;
	TextView addButton;
	final GroupNotifyAdapter adapter;

	InviteViewHolder(GroupNotifyAdapter adapter) {
		this.adapter = adapter;
	}
}
