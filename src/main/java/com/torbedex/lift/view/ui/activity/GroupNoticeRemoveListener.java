/*
 * Called when a notice row is removed from the list view. It drops that notice from
 * activity.notices, then passes the notice and its position to removeNotice.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.GroupNotity;
import com.torbedex.lift.view.adapter.OnItemRemoveListener;

final class GroupNoticeRemoveListener implements OnItemRemoveListener {

	final GroupNoticeActivity activity;

	GroupNoticeRemoveListener(final GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemRemove(int position) {
		// Out-of-range positions are ignored, and removeNotice runs only if the list really held
		// the notice.
		if (position < activity.notices.size()) {
			final GroupNotity notice = activity.notices.get(position);
			if (activity.notices.remove(notice)) {
				activity.removeNotice(notice, position);
			}
		}
	}

}
