/*
 * Pages the same way as the last-item listener, but runs from the list's load-more click, passing
 * the last message's CreateTime to loadMessages.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.view.model.bean.UserMsg;

final class SquareMoreClick implements View.OnClickListener {
	final UserMsgSquareFragment fragment;
	
	SquareMoreClick(final UserMsgSquareFragment e) {
		this.fragment = e;
	}

	@Override
	public final void onClick(final View v) {
		if (fragment.noMoreData) {
			return;
		}
		if (fragment.adapter == null) {
			return;
		}
		// An empty list gives no cursor to page from.
		if (fragment.messages.size() == 0) {
			return;
		}
		final UserMsg square = fragment.messages.get(fragment.messages.size() - 1);
		fragment.loadMessages(square.CreateTime, false);
	}
}
