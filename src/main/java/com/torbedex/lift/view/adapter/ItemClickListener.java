/*
 * Cancels a pending removal in ParticipationEditAdapter when any row's text is tapped, and leaves
 * the list unchanged otherwise.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;

import com.torbedex.lift.R;

final class ItemClickListener implements View.OnClickListener {

	final ParticipationEditAdapter adapter;

	ItemClickListener(ParticipationEditAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.tvContent);
		if (position >= 0 && position < adapter.getCount()) {
			// 选中 并且有删除
			if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.getCount()) {
				adapter.selectedPosition = -1;
				adapter.notifyDataSetChanged();
			}
		}

	}

}
