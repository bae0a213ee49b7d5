/*
 * Routes clicks on the notice screen: back, the top-right button (which asks to remove every
 * notice through position -1), and a row's add button, whose position is read from its tag.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.GroupNotity;

final class GroupNoticeClickListener implements View.OnClickListener {

	final GroupNoticeActivity activity;

	GroupNoticeClickListener(final GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		GroupNotity notice;
		switch (v.getId()) {
			case R.id.ivTopLeftImg: activity.onBackPressed(); break;
			case R.id.btnTopRightBtn: activity.showRemoveDialog(-1); break;
			case R.id.tvAdd: {
				final int position = (Integer)v.getTag(R.id.tvAdd);
				// A tag past the end of the list is ignored.
				if (position < activity.notices.size()) {
					notice = activity.notices.get(position);
					activity.handleNotice(notice);
				}
			}
		}
	}

}
