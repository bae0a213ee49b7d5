/*
 * Item click handler on the share screen. A tap shares to the platform at the tapped position, but
 * only once the adapter exists and the platform list is non-empty.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;

	ShareItemClickListener(final ShareActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (activity.adapter != null) {
			if (activity.platforms.size() != 0) {
				activity.shareTo(position);
			}
		}
	}
}
