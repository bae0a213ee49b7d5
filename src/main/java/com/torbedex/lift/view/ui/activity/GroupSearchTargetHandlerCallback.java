/*
 * Handles no messages: handleMessage returns false, so each message goes on to the Handler's own
 * handleMessage.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class GroupSearchTargetHandlerCallback implements Handler.Callback {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetHandlerCallback(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		return false;
	}
}
