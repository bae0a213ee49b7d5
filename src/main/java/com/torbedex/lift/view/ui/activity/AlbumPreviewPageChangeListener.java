package com.torbedex.lift.view.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected acts, passing the new position to updatePosition; the other
 * callbacks are empty.
 */
final class AlbumPreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    final AlbumPreviewActivity activity;

    AlbumPreviewPageChangeListener(AlbumPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.updatePosition(position);
    }
}
