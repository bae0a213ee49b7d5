/*
 * Launches the app given by the package and activity strings through AppLauncher, then closes the
 * dialog, whichever button was pressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

import com.torbedex.lift.utils.AppLauncher;

/**
 * 打开微信的事件
 */
final class OpenWeChatListener implements DialogInterface.OnClickListener {
	OpenWeChatListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppLauncher.launchApp(activity, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		dialog.dismiss();
	}
	
	final WebViewActivity activity;
}
