/*
 * Tears down user and app state. logout saves pending offline-check data, releases the habit
 * entity, clears the session and UserInfo preferences, signs out of Weibo and QQ and detaches both
 * from LoginManager, then wipes the platform SDK preferences while restoring the saved account,
 * password and user id through AccountStorage. exitApp resets FragmentMainActivity.initialized,
 * releases offline-check, habit-alarm, sound and AlarmStore resources, and either broadcasts
 * global_exit_app or, without a context, kills the process. getInstance lazily creates a
 * singleton, though both working methods are static.
 */
package com.torbedex.lift;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.share.QqLogin;
import com.torbedex.lift.share.WeiboLogin;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.sound.SoundPlayer;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.sina.weibo.sdk.openapi.LogoutAPI;

public class LogoutHelper {
	private static LogoutHelper instance;

	private LogoutHelper() {
	}

	public static LogoutHelper getInstance() {
		if(instance == null) {
			synchronized (LogoutHelper.class) {
				if(instance == null) {
					instance = new LogoutHelper();
				}
			}
		}
		
		return instance;
	}
	
	public static void logout(Context context) {
		OffLineCheckManager.getInstance().saveIfChanged(context);
		HabitManager.getInstance().releaseEntity(context);
		UserSession.getInstance().clear();
		UserInfoPrefs.clearUserInfo(context);
		LoginManager loginManager = LoginManager.getInstance();
		if(loginManager.weiboLogin != null) {
			WeiboLogin weiboLogin = loginManager.weiboLogin;
			// Remote logout is requested only for a token that is still valid; the local Weibo
			// fields are cleared in every case.
			if(weiboLogin.accessToken != null && weiboLogin.accessToken.isSessionValid()) {
				new LogoutAPI(weiboLogin.accessToken).logout(weiboLogin.logoutListener);
			}
			weiboLogin.accessToken = null;
			weiboLogin.ssoHandler = null;
			weiboLogin.authInfo = null;
			weiboLogin.activity = null;
			loginManager.weiboLogin = null;
		}
		if(loginManager.qqLogin != null) {
			QqLogin qqLogin = loginManager.qqLogin;
			// Any exception from QQ logout is swallowed, so qqLogin is still detached from
			// LoginManager below.
			try {
				if(qqLogin.qqAuth != null) {
					qqLogin.qqAuth.logout(qqLogin.activity);
					qqLogin.qqAuth = null;
				}
				qqLogin.userInfo = null;
				qqLogin.loginListener = null;
			} catch (Exception e) {
			}
			loginManager.qqLogin = null;
		}
		if(context != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("com_platform_sdk_android", 32768);
			String account = sharedPreferences.getString("account", "");
			String userId = sharedPreferences.getString("user_id", "");
			PlatformObj savedAccount = null;
			// Account, password and user id are read before the clear and saved again after it, so
			// a stored account survives logout; an empty account restores nothing.
			if(account.length() > 0) {
				savedAccount = new PlatformObj(0);
				savedAccount.account = account;
				savedAccount.password = sharedPreferences.getString("password", "");
				savedAccount.userId = userId;
			}
			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.clear();
			editor.commit();
			
			if(savedAccount != null) {
				AccountStorage.saveAccount(context, savedAccount);
			}
		}
	}
	
	public static void exitApp(Context context) {
		// Offline-check data is saved before its cached entity and calendar are nulled, so pending
		// changes are written first.
		FragmentMainActivity.initialized = false;
		OffLineCheckManager offLineCheckManager = OffLineCheckManager.getInstance();
		offLineCheckManager.saveIfChanged(context);
		offLineCheckManager.cachedEntity = null;
		offLineCheckManager.calendar = null;
		HabitManager habitManager = HabitManager.getInstance();
		habitManager.releaseEntity(context);
		if(habitManager.alarmManager != null) {
			habitManager.alarmManager.close();
		}
		UserSession.getInstance().clear();
		SoundPlayer player = SoundPlayer.getInstance();
		if(player.soundPool != null) {
			player.soundPool.release();
			player.soundPool = null;
		}
		// Without a context the process is killed here, so the AlarmStore close below runs only on
		// the broadcast path.
		if(context != null)
			context.sendBroadcast(new Intent("global_exit_app"));
		else
			android.os.Process.killProcess(android.os.Process.myPid());
		AlarmStore.getInstance().close();
	}
}
