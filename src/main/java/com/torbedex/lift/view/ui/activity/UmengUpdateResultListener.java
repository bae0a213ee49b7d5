/*
 * Receives the result of the update check started from SettingClickListener. For status 1 it shows
 * a toast saying the app is already the latest version; other statuses show nothing.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.utils.ToastUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UmengUpdateResultListener implements UmengUpdateListener {
	final SettingClickListener listener;

	UmengUpdateResultListener(SettingClickListener listener) {
		this.listener = listener;
	}

	// 更新返回
	public final void onUpdateReturned(final int updateStatus,
			final UpdateResponse updateInfo) {

		switch (updateStatus) {

			// 没有新版本
			case 1: {
				// The toast uses the application context, reached through the click listener's
				// activity.
				ToastUtils.showToast(listener.activity.getApplicationContext(),
						"已是最新版本");
				break;
			}
		}
	}
}
