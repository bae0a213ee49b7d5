/*
 * Dispatches the main activity's handler messages by their what value. 3 logs in with the
 * PlatformObj in obj, 6 sets the push alias from obj using tagAliasCallback, 10 reloads the habit
 * list, and 20 runs account login. Every message is reported as handled.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.torbedex.lift.LoginManager;
import com.torbedex.lift.view.model.PlatformObj;

final class MainActivityHandler implements Handler.Callback {
	final FragmentMainActivity activity;

	MainActivityHandler(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			// Message 3 is ignored when obj is null.
			if (msg.obj != null)
				LoginManager.getInstance().login(
						(PlatformObj) msg.obj, activity, activity.handler,
						false);
			break;
		case 6:
			JPushInterface
					.setAliasAndTags(activity.getApplicationContext(),
							(String) msg.obj, null, activity.tagAliasCallback);
			break;
		case 10:
			activity.loadHabitList(false);
			break;
		case 20:
			activity.onAccountLogin();
			break;
		}
		return true;
	}

}
