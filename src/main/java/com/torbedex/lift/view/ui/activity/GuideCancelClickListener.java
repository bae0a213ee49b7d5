package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torbedex.lift.R;

final class GuideCancelClickListener implements View.OnClickListener {

	final GuideV2Activity activity;

	GuideCancelClickListener(GuideV2Activity guidev2activity) {
		activity = guidev2activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvCancel: 
			// Fullscreen is cleared before leaving. When isUsed is false, the main screen
			// starts first, so closing the guide lands there.
			activity.exitFullScreen();
			if (!activity.isUsed) {
				Intent intent = new Intent();
				intent.setClass(activity, FragmentMainActivity.class);
				activity.startActivity(intent);
			}
			activity.onBackPressed();
			break;
		}
	}
}
