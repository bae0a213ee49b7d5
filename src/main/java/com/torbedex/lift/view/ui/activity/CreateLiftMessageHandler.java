/*
 * Handler callback for the create screen. Message 0, posted when the search text is blank, shakes
 * the input, shows a prompt toast and ends any running pull-to-refresh. Other message codes are
 * ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class CreateLiftMessageHandler implements Handler.Callback {
	final CreateLiftActivity activity;
	CreateLiftMessageHandler(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			CreateLiftActivity.shakeInput(activity);
			ToastUtils.showToast(activity, R.string.please_input_context);
			activity.listView.onRefreshComplete();
			break;

		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
