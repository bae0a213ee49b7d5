/*
 * Opens the alert screen's delete confirmation for the long-pressed alarm row.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class AlertItemLongClickListener
	implements android.widget.AdapterView.OnItemLongClickListener {
	final AlertActivity activity;

	AlertItemLongClickListener(AlertActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		AlertActivity.showDeleteDialog(activity, position);
		// Returning false leaves the long press unconsumed, so the list may still handle it as an
		// ordinary click.
		return false;
	}
}
