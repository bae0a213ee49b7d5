/*
 * Loads the next batch of square messages when the last list item becomes visible, using the last
 * loaded message's CreateTime as the paging cursor, without a dialog.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.view.model.bean.UserMsg;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class SquareLoadMoreListener implements OnLoadMoreListener {
	final UserMsgSquareFragment fragment;
	
	SquareLoadMoreListener(final UserMsgSquareFragment fano) {
		this.fragment = fano;
	}

	@Override
	public final void onLoadMore() {
		if (fragment.noMoreData) {
			return;
		}
		if (fragment.adapter == null) {
			return;
		}
		// An empty list has no last message to page from.
		if (fragment.messages.size() == 0) {
			return;
		}
		final UserMsg square = fragment.messages.get(fragment.messages.size() - 1);
		fragment.loadMessages(square.CreateTime, false);
	}
}
