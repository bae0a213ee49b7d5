/*
 * Flips the album preview's full-screen flag on every photo tap and has the activity apply the new
 * state; the tap coordinates are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

final class AlbumPreviewPhotoTapListener implements OnPhotoTapListener {
	final AlbumPreviewActivity activity;

	AlbumPreviewPhotoTapListener(AlbumPreviewActivity albumpreviewactivity) {
		activity = albumpreviewactivity;
	}

	public final void onPhotoTap(View view, float f, float f1) {
		activity.fullScreen = !activity.fullScreen;
		AlbumPreviewActivity.updateFullScreen(activity);
	}
}
