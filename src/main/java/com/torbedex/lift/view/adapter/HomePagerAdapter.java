/*
 * Serves the ImageViews built by HomeAdapter as carousel pages, so the page count equals the size
 * of imageViews. Each page's album picture is loaded when the page is created. Pages are added to
 * and removed from the pager but stay in the list for reuse.
 */
package com.torbedex.lift.view.adapter;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.nostra13.universalimageloader.core.ImageLoader;

final class HomePagerAdapter extends PagerAdapter {
	final HomeAdapter adapter;

	HomePagerAdapter(HomeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView image = null;

        if (this.adapter.recommendAlbums != null) {
            int count = this.adapter.imageViews.size();
			if (position < count) {
                image = this.adapter.imageViews.get(position);

				// Maps pages to albums in the same way as the dots: the first page shows the last
				// album and the last page the first. With one album and one page, page 0 maps to
				// album 0.
				int dataPosition = 0;
				if (position == 0) {
					dataPosition = this.adapter.recommendAlbums.size() - 1;
				} else if (position == count - 1) {
					dataPosition = 0;
				} else {
					dataPosition = position - 1;
				}

				// Tag 1 marks a carousel page, so a failed load gets the default_bg background.
				image.setTag(R.id.ivIcon, 1);
                if (this.adapter.recommendAlbums.size() > dataPosition) {
                    ImageLoader.getInstance().displayImage(this.adapter.recommendAlbums.get(dataPosition).PicUrl,
                                      image, this.adapter.imageOptions, this.adapter.imageLoadListener);
				}

				((ViewPager) container).addView(image);
			}
		}

		return image;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its ImageView itself, so identity comparison is enough.
		return view == object;
	}

	@Override
	public int getCount() {
		return this.adapter.imageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * Only the view is detached; it stays in imageViews and is added back when the page is created
	 * again.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(this.adapter.imageViews.get(position));
	}
}
