/*
 * Pull listener for MsgRecordActivity's list that, when a pull starts from the top, shows the time
 * of the last successful load stored by the load callback.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class MsgRecordPullDownListener implements OnPullEventListener<ListView> {
	final MsgRecordActivity activity;
	
	MsgRecordPullDownListener(MsgRecordActivity activity) {this.activity = activity;}

	@Override
	public final void onPullEvent(PullMode state) {
		if (state == PullMode.PULL_FROM_START) {
			activity.listView.setLastUpdateTime(activity.lastRequestTime);
		}
	}
}
