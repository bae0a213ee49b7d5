/*
 * Shows a fixed crash toast with the handler's context on its own thread, which prepares a Looper
 * and then loops; toast errors are ignored.
 */
package com.torbedex.lift;

import android.os.Looper;
import android.widget.Toast;

/**
 * 在单独的线程中显示崩溃提示
 */
final class CrashToastThread extends Thread {
	final CrashHandler crashHandler;

	CrashToastThread(CrashHandler handler) {
		crashHandler = handler;
	}

	@Override
	public final void run() {
		Looper.prepare();
		try {
			Toast.makeText(this.crashHandler.context,
					"程序出错, 请重新启动应用程序!", 0).show();
		} catch (Exception e) {
		}
		Looper.loop();
	}
}
