package com.torbedex.lift.utils;

import android.content.Context;
import android.util.SparseIntArray;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.torbedex.lift.R;
import com.torbedex.lift.view.model.UserSession;

/**
 * Image display options shared by the screens that show user photos, and drawables named by the
 * server.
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

	private static final SparseIntArray records = new SparseIntArray();

	/**
	 * Counts one more of the given event in this run of the app (6: a share its platform
	 * confirmed).
	 */
	public static void record(int event) {
		records.put(event, records.get(event) + 1);
	}

	/**
	 * The drawable with the given name (a medal's Photo), or 0 when there is none.
	 */
	public static int getDrawableId(Context context, String name) {
		return name == null ? 0 : context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}
}
