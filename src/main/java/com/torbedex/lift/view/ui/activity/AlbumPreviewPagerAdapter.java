/*
 * Feeds the album preview pager one zoomable photo view for each entry in the activity's photo
 * list. Each image is loaded from its local file path, and every view shares the activity's tap
 * listener so a tap toggles full screen.
 */
package com.torbedex.lift.view.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.torbedex.lift.view.model.bean.PhotoInfo;

import uk.co.senab.photoview.PhotoView;

final class AlbumPreviewPagerAdapter extends PagerAdapter {
	final AlbumPreviewActivity activity;

	AlbumPreviewPagerAdapter(AlbumPreviewActivity activity) {
		super();
		this.activity = activity;
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoview = null;
		// When the list is null or shorter than the position, no view is built or added and null
		// is returned.
		if (activity.photos != null && activity.photos.size() > position) {
			PhotoInfo info = activity.photos.get(position);
			photoview = new PhotoView(container.getContext());
			photoview.setOnPhotoTapListener(activity.photoTapListener);
			// The path is wrapped in the loader's file scheme because the image loader takes URIs
			// rather than bare paths.
			ImageLoader.getInstance().displayImage(
					ImageDownloader.Scheme.FILE.wrap(info.mFilePath),
					photoview);
			container.addView(photoview);
		}
		return photoview;
	}

	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public final boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the view itself, which is why destroyItem can cast it back and
		// remove it.
		return view == object;
	}

	public final int getCount() {
		return activity.photos.size();
	}
}
