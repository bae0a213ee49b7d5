/*
 * Receives the push SDK's result for setting an alias and tags, and logs it. On code 6002, if a
 * network is available, it sends message 6 carrying the alias to the activity's handler after 60
 * seconds, and MainActivityHandler then retries the call.
 */
package com.torbedex.lift.view.ui.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.torbedex.lift.utils.AppLauncher;
import com.torbedex.lift.utils.LogUtils;

import java.util.Set;

final class AliasTagCallback implements TagAliasCallback {
	final FragmentMainActivity activity;

	AliasTagCallback(FragmentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void gotResult(int code, String alias, Set<String> tags) {
		String logs;
		switch (code) {
		case 0:
			logs = "Set tag and alias success";
			LogUtils.log(logs);
			break;
		case 6002:
			if (AppLauncher.isNetworkAvailable(activity
					.getApplicationContext())) {
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				activity.handler
						.sendMessageDelayed(
								activity.handler.obtainMessage(6, alias),
								60 * 1000);
			} else {
				// Without a network, no retry is queued and only the log line is written.
				logs = "No network";
			}
			break;
		default:
			logs = "Failed with errorCode = " + code;
		}
		LogUtils.log(logs);
	}
}
