/*
 * Routes clicks on the group details screen. The slogan row shows a tip popup, send posts a reply,
 * the right image opens the member list, and the left image goes back.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;

final class GroupDetailsClickListener implements View.OnClickListener {
	final GroupDetailsActivity activity;

	GroupDetailsClickListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearLayout1:
			// Both the slogan action and the members action do nothing while habit is null.
			if (activity.habit != null)
				GroupDetailsActivity
						.showTipPopup(activity, activity.habit.Slogan);
			return;
		case R.id.tvSend:
			// A reply is sent only when checkLogin allows it and the text is not empty.
			if (activity.checkLogin()) {
				String content = activity.replyInput.getText().toString();
				if (content.length() != 0) {
					GroupDetailsActivity.sendReply(activity, content);
				}
			}
			return;
		case R.id.ivTopRightImg:
			if (activity.habit != null) {
				// The habit is handed to GroupMembersActivity through TempObjectHolder under key
				// 22, the same number as the request code.
				TempObjectHolder.putObject(22, activity.habit);
				activity.openActivityForResult(GroupMembersActivity.class, 22,
						(byte) 2);
			}
			return;
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			return;
		}
	}
}
