/*
 * Handler callback for the search screen that handles no message itself; returning false leaves
 * each one to the Handler's own handleMessage.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class GroupSearchHandlerCallback implements Handler.Callback {

	final GroupSearchActivity activity;

	GroupSearchHandlerCallback(final GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		return false;
	}

}
