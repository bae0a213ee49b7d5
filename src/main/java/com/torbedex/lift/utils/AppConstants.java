package com.torbedex.lift.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.torbedex.lift.R;
import com.torbedex.lift.view.model.UserSession;

/**
 * Image display options shared by the screens that show user photos.
 */
public final class AppConstants {

	/**
	 * Cached in memory and on disk, with default_bg while loading and for a missing or failed
	 * image.
	 */
	public static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_bg)
			.showImageForEmptyUri(R.drawable.default_bg)
			.showImageOnFail(R.drawable.default_bg)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/**
	 * Cached in memory and on disk, with no placeholder.
	 */
	public static final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/**
	 * Key of the signed-in user's pattern lock: in PrefsHelper a flag that is false while the lock
	 * is on, in FileCache the pattern.
	 */
	public static String getUserKey() {
		return UserSession.getInstance().getUserId() + "_LockPattern";
	}
}
