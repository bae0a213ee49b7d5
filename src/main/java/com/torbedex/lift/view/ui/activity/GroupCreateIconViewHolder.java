/*
 * Holds the icon image view and the selection-marker image view of a recycled create-screen grid
 * cell.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ImageView;

final class GroupCreateIconViewHolder {
	final GroupCreateIconAdapter adapter;

	GroupCreateIconViewHolder(GroupCreateIconAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView iconView;
	ImageView showView;
}
