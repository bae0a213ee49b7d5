/*
 * Pager adapter for the topic photo preview, creating one zoomable PhotoView per entry of the
 * activity's photo list. Each page loads from the uploaded URL if present, then the local path,
 * then the url field. Taps on a page go to the activity's tap listener. Pages are added to and
 * removed from the container directly, and each page's key object is its view.
 */
package com.torbedex.lift.view.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.view.model.TopicPhotoEntry;

import uk.co.senab.photoview.PhotoView;

final class TopicPhotoPagerAdapter extends PagerAdapter {
    final TopicPhotoPreviewActivity activity;

    TopicPhotoPagerAdapter(TopicPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    //创建指定位置的页面
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Returns null when the list is missing or has no entry at position.
        if (activity.photos == null || activity.photos.size() <= position) { return null; }
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(activity.tapListener);
        //加载图片
        ImageLoader imageLoader = ImageLoader.getInstance();
        TopicPhotoEntry photoEntry = activity.photos.get(position);
        // Empty strings count as missing. An entry with an empty uploadedUrl and a set localPath
        // loads the local path; when all three are empty, null is passed.
        String imageUrl = !TextUtils.isEmpty(photoEntry.uploadedUrl) ? photoEntry.uploadedUrl
                : (!TextUtils.isEmpty(photoEntry.localPath) ? photoEntry.localPath
                : (!TextUtils.isEmpty(photoEntry.url) ? photoEntry.url : null));

        imageLoader.displayImage(imageUrl, photoView);

        container.addView(photoView);
        return photoView;
    }

    //移除页面
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the view as its key, an identity check matches a page to
        // its view.
        return view == object;
    }

    //页面数量
    @Override
    public final int getCount() {
        return activity.photos == null ? 0 : activity.photos.size();
    }
}
