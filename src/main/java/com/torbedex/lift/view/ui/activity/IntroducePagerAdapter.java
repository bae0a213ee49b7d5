/*
 * Feeds the introduction picture pager. The page count is the number of prepared image views on
 * the activity, and each page shows the view at its index with a launcher-icon placeholder while
 * the image loader fetches the matching URL from habitDesc.PicUrls. picViews and PicUrls must line
 * up by index.
 */
package com.torbedex.lift.view.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.nostra13.universalimageloader.core.ImageLoader;

final class IntroducePagerAdapter extends PagerAdapter {
    final IntroduceActivity activity;

    IntroducePagerAdapter(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.picViews.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ImageView iv = null;
        // A position with no prepared view yields null instead of a page.
        if (activity.picViews == null || activity.picViews.size() <= position) {
            return iv;
        }
        iv = activity.picViews.get(position);
        iv.setBackgroundResource(R.drawable.ic_launcher);
        // Loading runs asynchronously; the result goes to activity.imageLoadListener, which
        // replaces the placeholder background.
        ImageLoader.getInstance().displayImage(activity.habitDesc.PicUrls.get(position), iv, activity.imageOptions, activity.imageLoadListener);
        ((ViewPager) container).addView(iv);
        return iv;
    }

    // removes the page view from the pager
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.picViews.get(position));
    }

}
