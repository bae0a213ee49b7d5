/*
 * Caches the avatar, name and delete-button views of one GroupMembersAdapter row, kept in the row
 * view's tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MembersViewHolder{
	public ImageView icon;
	public TextView name;
    public ImageView delButton;
    final GroupMembersAdapter adapter;

    MembersViewHolder(GroupMembersAdapter adapter) {
        this.adapter = adapter;
    }
}
