package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.dslv.OnItemRemoveListener;

final class AlertRemoveListener
	implements OnItemRemoveListener {
	final AlertActivity activity;

	AlertRemoveListener(AlertActivity alertactivity) {
		activity = alertactivity;
	}

	public final void onRemove(int i) {
		AlertActivity.deleteAlarm(activity, i);
	}
}
