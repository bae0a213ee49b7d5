package com.torbedex.lift.view.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.torbedex.lift.utils.imageloader.core.listener.ImageLoadListener;

/**
 * Failed, cancelled and completed loads all refresh the photos, so the grid is redrawn however a
 * load ends.
 */
final class TopicImageLoadListener implements ImageLoadListener {
	final TopicAddActivity activity;

	TopicImageLoadListener(final TopicAddActivity activity) {
		this.activity = activity;
	}

	public final void onLoadingFailed() {
		TopicAddActivity.refreshPhotos(activity);
	}

	public final void onLoadingCancelled() {
		TopicAddActivity.refreshPhotos(activity);
	}

	public final void onLoadingStarted(final View view) {
	}

	public final void onLoadingComplete(final View view, final Bitmap loadedImage) {
		TopicAddActivity.refreshPhotos(activity);
	}
}
