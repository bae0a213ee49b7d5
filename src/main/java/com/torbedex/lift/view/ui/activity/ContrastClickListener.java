package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.ShareBuilderInfo;

/**
 * Clicks of the comparison page: the back arrow and the back text close it, and the share text
 * opens the share sheet with the comparison's texts.
 */
final class ContrastClickListener implements View.OnClickListener {
	final AchieveContrastActivity activity;

	ContrastClickListener(AchieveContrastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.ivTopLeftImg || v.getId() == R.id.tvBack) {
			activity.onBackPressed();
		} else if (v.getId() == R.id.tvShare) {
			TempObjectHolder.putObject(43, ShareBuilderInfo.build(ShareBuilderInfo.SHART_TYPE_PK));
			activity.openActivityWithAnim(ShareNewActivity.class, (byte) 0);
		}
	}
}
