/*
 * Clears the image loader's memory and disk caches, shows a toast, then posts message 1 with
 * "0.0M" to the settings handler so the size label reads empty. Any exception is printed, and one
 * thrown before the message is sent leaves the label unchanged.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class CacheClearTask implements Runnable {
	final SettingActivity activity;

	CacheClearTask(final SettingActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			// 清除内存缓存
			ImageLoader memoryLoader = ImageLoader.getInstance();
			memoryLoader.clearMemoryCache();
			// 清除磁盘缓存
			ImageLoader diskLoader = ImageLoader.getInstance();
			diskLoader.clearDiskCache();
			ToastUtils.showToast(activity, R.string.cache_clear);
			// What 1 is the code SettingMessageHandler reads as new text for countText.
			Message msg = Message.obtain(activity.handler, 1);
			msg.obj = "0.0M";
			msg.sendToTarget();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
