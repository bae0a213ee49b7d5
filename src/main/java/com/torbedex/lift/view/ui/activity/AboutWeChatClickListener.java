/*
 * Dialog button listener that asks AppLauncher to open another installed app by package name and
 * launcher activity name, using the about activity as context.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

import com.torbedex.lift.utils.AppLauncher;

final class AboutWeChatClickListener implements android.content.DialogInterface.OnClickListener {
	final AboutActivity activity;
	AboutWeChatClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppLauncher.launchApp(activity, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    	// The launch call's result is not checked, so the dialog closes either way.
    	dialog.dismiss();
	}
}
