/*
 * Caches the icon, name, content and count views of one GroupHabitAdapter row, kept as the row
 * view's tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HabitViewHolder2{
	public ImageView icon;
	public TextView name;
    public TextView content;
	public TextView count;
	final GroupHabitAdapter adapter;

	HabitViewHolder2(GroupHabitAdapter adapter) {
		this.adapter = adapter;
	}
}
