/*
 * Keeps one shared login coordinator whose login method optionally shows a progress dialog and
 * sends a platform login request; the ThirdPartyLoginCallback attached to that request handles the
 * response and dismisses the dialog.
 */
package com.torbedex.lift;

import android.app.Activity;
import android.os.Handler;

import com.torbedex.lift.net.request.PlatformLoginRequest;
import com.torbedex.lift.share.QqLogin;
import com.torbedex.lift.share.WeiboLogin;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.ui.BaseFragmentActivity;

public class LoginManager {
	private static LoginManager instance;

	public QqLogin qqLogin;
	public WeiboLogin weiboLogin;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		if (instance == null) {
			synchronized (LoginManager.class) {

				if (instance == null) {
					instance = new LoginManager();
				}
			}
		}
		return instance;
	}

	public final void login(PlatformObj platform, Activity context,
			Handler handler, boolean showDialog) {
		if (showDialog) {
			// Only BaseActivity and BaseFragmentActivity can show the dialog; other activities get
			// none, though the callback still receives showDialog.
			if (context instanceof BaseActivity) {
				((BaseActivity) context).showDialogRes(R.string.logining);
			} else if (context instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) context).showDialogRes(R.string.logining);
			}
		}
		PlatformLoginRequest request = new PlatformLoginRequest(
				context, new ThirdPartyLoginCallback(
						this, platform, context, handler, showDialog),
				platform);
		// Returns before the response arrives; results reach the handler as message 1 or 4.
		request.execute();
	}
}
