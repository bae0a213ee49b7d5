package com.torbedex.lift.view.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * The other two callbacks are left empty; only onPageSelected(int position) acts, by updating the
 * shown index.
 */
final class TopicPhotoPreviewPageListener implements ViewPager.OnPageChangeListener {
    final TopicPhotoPreviewActivity activity;

    TopicPhotoPreviewPageListener(TopicPhotoPreviewActivity activity) {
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
        //更新序号
        activity.updateIndex(position);
    }
}
