/*
 * Caches the icon, name, content and time views of one reminder row in GroupNotifyAdapter.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RemindViewHolder {
	ImageView icon;
	TextView name;
	TextView content;
	TextView time;
	final GroupNotifyAdapter adapter;

	RemindViewHolder(GroupNotifyAdapter adapter) {
		this.adapter = adapter;
	}
}
