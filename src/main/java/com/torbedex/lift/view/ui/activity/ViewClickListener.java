package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.ShareBuilderInfo;

/**
 * Clicks of the achievements page. The back arrow closes it; the share button (btnConfirm) opens
 * the share sheet with the achievements' texts.
 */
final class ViewClickListener implements View.OnClickListener {
	final AchievementActivity activity;

	ViewClickListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.ivTopLeftImg) {
			activity.onBackPressed();
		} else if (v.getId() == R.id.btnConfirm) {
			TempObjectHolder.putObject(43, ShareBuilderInfo.build(ShareBuilderInfo.SHART_TYPE_ACHIEVEMENT));
			activity.openActivityWithAnim(ShareNewActivity.class, (byte) 0);
		}
	}
}
