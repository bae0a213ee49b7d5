/*
 * Opens MsgDetailActivity for a tapped row, storing the SquareInfo from squareInfos under key 8,
 * which is also the request code. Nothing happens if the adapter is null, or if squareInfos is
 * null or empty. A row that is out of range does nothing.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class SquareItemListener implements AdapterView.OnItemClickListener {
	final SquareItemActivity activity;

	SquareItemListener(final SquareItemActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Checks against squareInfos, not adapter.items. The position must fall within
		// squareInfos.
		if (activity.adapter != null && activity.squareInfos != null
				&& activity.squareInfos.size() != 0) {
			if (position >= 0 && position < activity.squareInfos.size()) {
				SquareInfo info = activity.squareInfos
						.get(position);
				TempObjectHolder.putObject(8, info);
				activity.openActivityForResult(
						MsgDetailActivity.class, 8, (byte) 2);
			}
		}
	}
}
