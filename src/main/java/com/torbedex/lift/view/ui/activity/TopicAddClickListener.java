/*
 * Click handler for the new-topic screen, dispatched by view id: back, the photo picker choices,
 * submit and a location toggle. The picker popup is closed before the chosen tag is acted on. Tag
 * 0 opens the album and tag 1 opens the camera, which needs a mounted SD card.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.LocationManager;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.FileUtils;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.PhotoManager;

final class TopicAddClickListener implements View.OnClickListener {
	final TopicAddActivity activity;

	TopicAddClickListener(final TopicAddActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		switch (v.getId()) {
			case R.id.ivTopLeftImg: {
				activity.onBackPressed();
				break;
			}

			// 选择照片
			case R.id.tvDynamicId: {
				final int tag = (Integer) v.getTag(R.id.tvDynamicId);
				if (activity.pickerPopup != null) {
					activity.pickerPopup.dismiss();
				}

				// Before the album opens, key 11 is set to 0 and PhotoManager restores its saved
				// selection.
				if (tag == 0) {
					TempObjectHolder.putObject(11, 0);
					PhotoManager.getInstance().restoreSelection(activity.getApplicationContext());
					activity.openActivity(AlbumPhotoActivity.class);

				} else if (tag == 1) {
					if (!FileUtils.isSdCardMounted()) {
						ToastUtils
								.showToast(activity, R.string.user_prompt_sdcard);
					} else {
						TopicAddActivity.openCamera(activity);
					}
				}
				break;
			}

			case R.id.btnTopRightBtn: {
				TopicAddActivity.submitTopic(activity);
				break;
			}

			case R.id.tvLocation: {
				// uploading serves as the location on/off flag and is flipped before the check.
				// Turning it on shows a toast and requests a location; turning it off clears the
				// shown location text.
				activity.uploading = !activity.uploading;
				if (activity.uploading) {
					ToastUtils.showToast(activity, "开始定位");
					LocationManager.getInstance(
							activity.getApplicationContext())
							.requestLocation();
				} else {
					activity.locationView.setText(null);
				}
			}
		}

	}

}
