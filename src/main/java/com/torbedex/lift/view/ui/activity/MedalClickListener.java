package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.ShareBuilderInfo;

/**
 * Clicks of the medal dialog: the back text closes it, and the share text opens the share sheet
 * with the medal's texts. A medal names no habit, so none is added.
 */
final class MedalClickListener implements View.OnClickListener {
	final AchieveMedalDialogActivity activity;

	MedalClickListener(AchieveMedalDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.tvBack) {
			activity.onBackPressed();
		} else if (v.getId() == R.id.tvShare) {
			TempObjectHolder.putObject(43, ShareBuilderInfo.build(ShareBuilderInfo.SHART_TYPE_MEDAL)
					.addMedal(activity.achieve.AchieveName));
			activity.startActivity(new Intent(activity, ShareNewActivity.class));
			ActivityTransitions.enterTransition(activity, (byte) 0);
		}
	}
}
