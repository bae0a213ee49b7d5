package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class AlertItemLongClickListener
	implements android.widget.AdapterView.OnItemLongClickListener {
	final AlertActivity activity;

	AlertItemLongClickListener(AlertActivity alertactivity) {
		activity = alertactivity;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		AlertActivity.showDeleteDialog(activity, i);
		return false;
	}
}
