/*
 * A long-press opens the remove dialog with the position minus one, so position 3 maps to notice
 * index 2. Returning false leaves the event unconsumed.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class GroupNoticeLongClickListener implements AdapterView.OnItemLongClickListener {

	final GroupNoticeActivity activity;

	GroupNoticeLongClickListener(final GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showRemoveDialog(position - 1);
		return false;
	}

}
