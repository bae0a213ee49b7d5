package com.torbedex.lift.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a text through ToastUtils' one shared Toast, on the thread it is posted to.
 */
final class ToastRunnable implements Runnable {
	private final String content;
	private final Context context;

	ToastRunnable(String content, Context context) {
		this.content = content;
		this.context = context;
	}

	@Override
	public void run() {
		synchronized (ToastUtils.lock) {
			if (ToastUtils.toast == null) {
				ToastUtils.toast = Toast.makeText(context.getApplicationContext(), content,
						Toast.LENGTH_SHORT);
			} else {
				ToastUtils.toast.setText(content);
				ToastUtils.toast.setDuration(Toast.LENGTH_SHORT);
			}
			ToastUtils.toast.show();
		}
	}
}
