/*
 * Holds the avatar, name and checkbox views of one friend row, kept as the row view's tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class GroupFriendHolder {

	public ImageView avatar;

	public TextView name;

	public CheckBox checkBox;

	final GroupFriendAdapter adapter;
	
	GroupFriendHolder(GroupFriendAdapter adapter) {
		this.adapter = adapter;
	}
}
