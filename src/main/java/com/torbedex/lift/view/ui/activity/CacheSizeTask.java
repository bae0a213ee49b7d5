/*
 * Measures the image cache directory and posts its size to the settings handler as message 1, with
 * one decimal and an M suffix. A null directory or any exception means nothing is posted.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Message;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.torbedex.lift.utils.FileUtils;

import java.io.File;

final class CacheSizeTask implements Runnable {
	final SettingActivity activity;

	CacheSizeTask(final SettingActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			final File cacheDir = StorageUtils.getCacheDirectory(activity);
			if (cacheDir == null) {
				return;
			}

			final Message msg = Message.obtain(activity.handler, 1);
			// Example: 2.345 MB becomes "2.3M" in a locale that uses a dot as decimal mark.
			msg.obj = String
					.format("%.1fM", FileUtils.getDirSizeMb(cacheDir));
			msg.sendToTarget();

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
