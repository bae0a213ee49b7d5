/*
 * Holds the views of one join-request row in GroupNotifyAdapter, kept as the row's tag so recycled
 * rows skip lookups.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ApplyViewHolder {
	ImageView icon;
	TextView name;
	TextView content;
	TextView addButton;
	final GroupNotifyAdapter adapter;

	ApplyViewHolder(GroupNotifyAdapter adapter) {
		this.adapter = adapter;
	}
}
