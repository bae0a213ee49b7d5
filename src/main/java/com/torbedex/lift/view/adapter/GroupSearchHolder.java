/*
 * Holds the icon, name, content and add-button views of one group search row, kept as its tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupSearchHolder {

	public ImageView icon;

	public TextView name;

	public TextView content;

	public TextView addButton;
	
	final GroupSearchAdapter adapter;
	
	GroupSearchHolder(GroupSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
