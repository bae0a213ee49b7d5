/*
 * Handles taps on an edit row's delete icon for ParticipationEditAdapter, marking that row as
 * pending removal.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;

import com.torbedex.lift.R;

final class DeleteClickListener implements View.OnClickListener {

	final ParticipationEditAdapter adapter;

	DeleteClickListener(ParticipationEditAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int deletePosition = (Integer) v.getTag(R.id.ivDel);
		// 当前是选择状态
		if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.getCount()) {
			adapter.selectedPosition = -1;
		} else {
			adapter.selectedPosition = deletePosition;
		}
		adapter.notifyDataSetChanged();
	}

}
