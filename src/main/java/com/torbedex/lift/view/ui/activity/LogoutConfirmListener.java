/*
 * Confirms logout from the settings screen. It logs the user out, broadcasts an intent with action
 * global_account_exit to any registered receivers, closes the dialog and then leaves the screen
 * through back.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.torbedex.lift.LogoutHelper;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	LogoutConfirmListener(final SettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		LogoutHelper.getInstance().logout(activity);
		activity.sendBroadcast(new Intent(
				"global_account_exit"));
		dialog.dismiss();
		activity.onBackPressed();
	}
}
