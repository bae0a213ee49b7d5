/*
 * Confirms a pending removal by passing the tapped remove text's tagged position to the adapter's
 * OnItemRemoveListener, if one is set.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;

import com.torbedex.lift.R;

final class RemoveClickListener implements View.OnClickListener {

	final ParticipationEditAdapter adapter;

	RemoveClickListener(ParticipationEditAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int removePosition = (Integer) v.getTag(R.id.ivClickRemove);
		// Out-of-range positions are ignored.
		if (removePosition >= 0 && removePosition < adapter.getCount()) {
			if (adapter.listener != null) {
				adapter.listener.onItemRemove(removePosition);
			}
		}
	}

}
