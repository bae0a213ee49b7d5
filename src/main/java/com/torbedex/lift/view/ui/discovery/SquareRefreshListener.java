/*
 * A pull-to-refresh reloads the square list from the start: cursor 0 makes the callback replace
 * the old messages, and the end flag is reset first.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class SquareRefreshListener implements OnRefreshListener<ListView> {
	final UserMsgSquareFragment fragment;
	
	SquareRefreshListener(final UserMsgSquareFragment fft) {
		this.fragment = fft;
	}

	@Override
	public final void onRefresh() {
		fragment.noMoreData = false;
		fragment.loadMessages(0, false);
	}
}
