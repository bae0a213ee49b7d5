/*
 * Item click listener for the group members list whose handler takes no action on a tap.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class GroupMembersItemClickListener implements AdapterView.OnItemClickListener {

	final GroupMembersActivity activity;

	GroupMembersItemClickListener(final GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
