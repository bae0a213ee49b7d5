/*
 * Passes the list's item-removed event to the activity, which deletes the alarm at the removed
 * index.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.adapter.OnItemRemoveListener;

final class AlertRemoveListener
	implements OnItemRemoveListener {
	final AlertActivity activity;

	AlertRemoveListener(AlertActivity alertactivity) {
		activity = alertactivity;
	}

	public final void onItemRemove(int i) {
		AlertActivity.deleteAlarm(activity, i);
	}
}
