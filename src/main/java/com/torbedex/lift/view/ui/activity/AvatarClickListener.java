/*
 * Handles clicks on the avatar row and on the photo dialog's items: the row opens the dialog, and
 * an item tagged 0 or 1 closes it, logs an analytics event and opens the album or the camera.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.FileUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户头像选择的点击事件
 */
final class AvatarClickListener implements View.OnClickListener {
	AvatarClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativeLayout1:
			UserInfoActivity.showPhotoDialog(activity);
			break;
		case R.id.tvDynamicId:
			final int index = (Integer)v.getTag(R.id.tvDynamicId);
			if (activity.photoDialog != null) activity.photoDialog.dismiss();
			
			if (index == 0) {
				MobclickAgent.onEvent(activity, "PersonalCenter-ClickFromTheAlbum");
				UserInfoActivity.openAlbum(activity);
			} else if (index == 1) {
				MobclickAgent.onEvent(activity, "PersonalCenter-ClickOnThePhoto");
				// The camera is only opened when the SD card is mounted; otherwise a prompt toast
				// is shown instead.
				if (FileUtils.isSdCardMounted()) UserInfoActivity.openCamera(activity);
				else ToastUtils.showToast(activity, R.string.user_prompt_sdcard);
			}
			break;
		}
	}

	final UserInfoActivity activity;
}
