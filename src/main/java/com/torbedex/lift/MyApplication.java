package com.torbedex.lift;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.utils.AppLauncher;
import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.utils.LogUtils;
import com.torbedex.lift.utils.imageloader.cache.disc.DiscCache;
import com.torbedex.lift.utils.imageloader.cache.disc.impl.FileCountLimitedDiscCache;
import com.torbedex.lift.utils.imageloader.cache.disc.impl.SizeLimitedDiscCache;
import com.torbedex.lift.utils.imageloader.cache.disc.impl.UnlimitedDiscCache;
import com.torbedex.lift.utils.imageloader.cache.disc.naming.DefaultFileNameGenerator;
import com.torbedex.lift.utils.imageloader.cache.disc.naming.FileNameGenerator;
import com.torbedex.lift.utils.imageloader.cache.disc.naming.Md5Helper;
import com.torbedex.lift.utils.imageloader.cache.memory.impl.KeyComparingMemoryCache;
import com.torbedex.lift.utils.imageloader.cache.memory.impl.LegacyMemoryCache;
import com.torbedex.lift.utils.imageloader.cache.memory.impl.LruMemoryCache;
import com.torbedex.lift.utils.imageloader.core.ConfigurationBuilder;
import com.torbedex.lift.utils.imageloader.core.DisplayOptionsBuilder;
import com.torbedex.lift.utils.imageloader.core.ExecutorFactory;
import com.torbedex.lift.utils.imageloader.core.ImageLoader;
import com.torbedex.lift.utils.imageloader.core.ImageLoaderConfig;
import com.torbedex.lift.utils.imageloader.core.assist.CacheKeyComparator;
import com.torbedex.lift.utils.imageloader.core.assist.ProcessingOrder;
import com.torbedex.lift.utils.imageloader.core.decode.ImageDecoder;
import com.torbedex.lift.utils.imageloader.core.download.ImageDownloader;
import com.torbedex.lift.utils.imageloader.util.CacheDirUtil;
import com.torbedex.lift.utils.imageloader.util.ImageLoaderLog;
import com.torbedex.lift.view.model.TopicPhotoCache;
import com.torbedex.lift.view.sound.SoundPlayer;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.widget.font.text.style.typeface.FontConfig;
import com.torbedex.lift.view.widget.font.text.style.typeface.FontLoader;
import com.torbedex.lift.view.widget.pulltorefresh.PullToRefreshConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		LogUtils.debug = debug;
		PullToRefreshConfig.debug = debug;

		if (debug) {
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
		ConfigurationBuilder builder = new ConfigurationBuilder(this);
		if (builder.taskExecutor != null || builder.taskExecutorForCachedImages != null) {
			ImageLoaderLog.warn("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
		}
		builder.threadPriority = 3;
		builder.denyMultipleSizes = true;
		Md5Helper fileNameGenerator = new Md5Helper();
		if (builder.discCache != null) {
			ImageLoaderLog.warn("discCache() and discCacheFileNameGenerator() calls overlap each other");
		}
		builder.fileNameGenerator = fileNameGenerator;
		ProcessingOrder processingOrder = ProcessingOrder.LIFO;
		if (builder.taskExecutor != null || builder.taskExecutorForCachedImages != null) {
			ImageLoaderLog.warn("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
		}
		builder.processingOrder = processingOrder;
		builder.writeLogs = true;
		if (debug) {
			ImageLoaderLog.enableLogging();
			builder.writeLogs = true;
		} else {
			ImageLoaderLog.disableLogging();
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (builder.taskExecutor == null) {
			builder.taskExecutor = ExecutorFactory.create(builder.threadPoolSize,
					builder.threadPriority, builder.processingOrder);
		} else {
			builder.customExecutor = true;
		}
		if (builder.taskExecutorForCachedImages == null) {
			builder.taskExecutorForCachedImages = ExecutorFactory.create(builder.threadPoolSize,
					builder.threadPriority, builder.processingOrder);
		} else {
			builder.customExecutorForCachedImages = true;
		}
		if (builder.discCache == null) {
			if (builder.fileNameGenerator == null) {
				builder.fileNameGenerator = new DefaultFileNameGenerator();
			}
			Context builderContext = builder.context;
			FileNameGenerator generator = builder.fileNameGenerator;
			int discCacheSize = builder.discCacheSize;
			int discCacheFileCount = builder.discCacheFileCount;
			DiscCache discCache;
			if (discCacheSize > 0) {
				File cacheDir = CacheDirUtil.getIndividualCacheDir(builderContext);
				discCache = new SizeLimitedDiscCache(cacheDir, generator, discCacheSize);
			} else if (discCacheFileCount > 0) {
				File cacheDir = CacheDirUtil.getIndividualCacheDir(builderContext);
				discCache = new FileCountLimitedDiscCache(cacheDir, generator, discCacheFileCount);
			} else {
				File cacheDir = CacheDirUtil.getCacheDir(builderContext);
				discCache = new UnlimitedDiscCache(cacheDir, generator);
			}
			builder.discCache = discCache;
		}
		if (builder.memoryCache == null) {
			int memoryCacheSize = builder.memoryCacheSize;
			if (memoryCacheSize == 0) {
				memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8L);
			}
			builder.memoryCache = Build.VERSION.SDK_INT >= 9 ? new LruMemoryCache(memoryCacheSize)
					: new LegacyMemoryCache(memoryCacheSize);
		}
		if (builder.denyMultipleSizes) {
			builder.memoryCache = new KeyComparingMemoryCache<>(builder.memoryCache, new CacheKeyComparator());
		}
		if (builder.downloader == null) {
			builder.downloader = new ImageDownloader(builder.context);
		}
		if (builder.decoder == null) {
			builder.decoder = new ImageDecoder(builder.writeLogs);
		}
		if (builder.displayOptions == null) {
			builder.displayOptions = new DisplayOptionsBuilder().build();
		}
		imageLoader.init(new ImageLoaderConfig(builder, (byte) 0));

		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		LocationManager.getInstance(this);

		// 友盟统计模式是否打开
		MobclickAgent.setDebugMode(debug);

		PrefsHelper.getInstance();
		boolean closeCheckSound = PrefsHelper.getBoolean2(this,
				"close_check_sound");
		if (!closeCheckSound) {
			SoundPlayer.getInstance().init(this);
		}

		FontConfig.instance = new FontConfig(
				"fonts/fangzheng_lantingkanghei_gbk.ttf");
		FontLoader.load(getAssets(),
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
		if (localTopicPhotoUrls != null) {
			try {
				if (photoCaches.groupPhotos instanceof HashMap)
					photoCaches.groupPhotos = (HashMap) localTopicPhotoUrls;
			} catch (Exception e) {
			}
		}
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
