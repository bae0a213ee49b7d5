/*
 * Pull listener for the create screen's list. On a pull from the top it shows lastTime, which
 * CreateLiftSearchCallback sets on each successful search; pulls from the end are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class CreateLiftRefreshListener2 implements OnPullEventListener<ListView> {
	final CreateLiftActivity activity;
	CreateLiftRefreshListener2(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onPullEvent(PullMode pullModel) {
		if (pullModel == PullMode.PULL_FROM_START) {
			activity.listView.setLastUpdateTime(activity.lastTime);
		} 
	}
}
