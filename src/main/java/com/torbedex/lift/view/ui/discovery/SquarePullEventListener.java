/*
 * When a pull from the top begins, shows the fragment's last successful refresh time in the list
 * header; other pull modes are ignored.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class SquarePullEventListener implements OnPullEventListener<ListView> {
	final UserMsgSquareFragment fragment;
	
	SquarePullEventListener(final UserMsgSquareFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onPullEvent(final PullMode state) {
		if (state == PullMode.PULL_FROM_START) {
			// lastRefreshTime stays 0 until UserMsgRelevantCallback records a success.
			fragment.listView.setLastUpdateTime(fragment.lastRefreshTime);
		}
	}
}
