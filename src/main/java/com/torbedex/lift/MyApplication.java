/*
 * Initializes app-wide services once at process start. A debuggable build switches on StrictMode
 * and verbose logging for several libraries. Image loading, crash handling, location tracking,
 * sounds, the default font, connection state, the cached topic photo map, push and update checks
 * are then set up in turn, and FragmentMainActivity.initialized is set last, after everything else
 * has run.
 */
package com.torbedex.lift;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.utils.AppLauncher;
import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.utils.LogUtils;
import com.torbedex.lift.view.model.TopicPhotoCache;
import com.torbedex.lift.view.sound.SoundPlayer;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PullToRefreshConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// True only for builds whose manifest marks them debuggable; this one flag drives every
		// debug switch below.
		boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		LogUtils.debug = debug;
		PullToRefreshConfig.debug = debug;

		if (debug) {
			// StrictMode is reached by reflection, so a missing class or method is caught and
			// logged instead of failing startup.
			try {
				Class<?> strictModeClass = Class
						.forName("android.os.StrictMode");
				Method method = strictModeClass.getMethod("enableDefaults");
				method.invoke(null);
			} catch (Exception e) {
				LogUtils.log("StrictMode", "... not supported. Skipping...");
			}
		}

		// 图片加载器配置
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO);
		if (debug) {
			builder.writeDebugLogs();
		}
		L.writeLogs(debug);
		// The configuration uses LIFO, so the most recently queued image loads first, keeps one
		// size per image URI in memory and names disk cache files by an MD5 of the URI.
		ImageLoader.getInstance().init(builder.build());

		// Installed before the remaining services so a crash while setting them up reaches
		// CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		// Called for its side effect: the first call builds and starts the location client with
		// the application context.
		LocationManager.getInstance(this);

		// 友盟统计模式是否打开
		MobclickAgent.setDebugMode(debug);

		PrefsHelper.getInstance();
		boolean closeCheckSound = PrefsHelper.getBoolean(this,
				"close_check_sound");
		// The sound player is initialized only while the close_check_sound preference is false.
		if (!closeCheckSound) {
			SoundPlayer.getInstance().init(this);
		}

		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath(
				"fonts/fangzheng_lantingkanghei_gbk.ttf").build());
		TypefaceUtils.load(getAssets(),
				"fonts/fangzheng_lantingkanghei_gbk.ttf");

		if (AppLauncher.isNetworkAvailable(this)) {
			ApiConstants.connectionState = ConnectionState.CONNECTED;
		} else {
			ApiConstants.connectionState = ConnectionState.DISCONNECTED;
		}

		//添加缓存到内存
		TopicPhotoCache photoCaches = TopicPhotoCache.getInstance();
		FileCache aCache = FileCache.get(this);
		Object localTopicPhotoUrls = aCache
				.getAsObject("LocalTopicPhotoUrl");
		// A cached object that is not a HashMap makes the cast throw ClassCastException, which the
		// empty catch swallows so startup continues with the current map.
		if (localTopicPhotoUrls != null) {
			try {
				if (photoCaches.groupPhotos instanceof HashMap)
					photoCaches.groupPhotos = (HashMap) localTopicPhotoUrls;
			} catch (Exception e) {
			}
		}
		// groupPhotos is non-null from here on, even when nothing was cached.
		if (photoCaches.groupPhotos == null) {
			photoCaches.groupPhotos = new HashMap<>();
		}

		JPushInterface.setDebugMode(debug);
		JPushInterface.init(this);

		// 友盟提示是否更新，开启调试模式
		UpdateConfig.setDebug(debug);
		UmengUpdateAgent.setUpdateCheckConfig(!debug);

		FragmentMainActivity.initialized = true;
	}
}
