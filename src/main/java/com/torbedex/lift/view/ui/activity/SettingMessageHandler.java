/*
 * Handler callback for the settings screen that puts the cache size text from a what-1 message
 * into countText; other messages are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class SettingMessageHandler implements Handler.Callback {
	final SettingActivity activity;

	SettingMessageHandler(final SettingActivity activity) {
		this.activity = activity;
	}

	public final boolean handleMessage(final Message msg) {
		switch (msg.what) {
			case 1: {
				String text = (String) msg.obj;
				activity.countText.setText(text);
				break;
			}
		}

		// Returning false lets the Handler's own handleMessage run afterwards.
		return false;
	}
}
