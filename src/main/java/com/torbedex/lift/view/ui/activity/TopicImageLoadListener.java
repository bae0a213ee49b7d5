/*
 * Image-loading listener for the new-topic screen. It calls TopicAddActivity.onPhotoUploaded when
 * a load completes, fails or is cancelled, so every load that ends is reported whatever its
 * outcome.
 */
package com.torbedex.lift.view.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class TopicImageLoadListener extends SimpleImageLoadingListener {
	final TopicAddActivity activity;

	TopicImageLoadListener(final TopicAddActivity activity) {
		this.activity = activity;
	}

	public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
		TopicAddActivity.onPhotoUploaded(activity);
	}

	public final void onLoadingCancelled(final String imageUri, final View view) {
		TopicAddActivity.onPhotoUploaded(activity);
	}

	/**
	 * Left empty, so the start of a load produces no call.
	 */
	public final void onLoadingStarted(final String imageUri, final View view) {
	}

	public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
		TopicAddActivity.onPhotoUploaded(activity);
	}
}
