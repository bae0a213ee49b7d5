/*
 * Keeps the indicator dots and the stored page in step with the banner pager and performs the wrap
 * jump. On selection it maps the padded page to an album index, recolours the dots, records the
 * page and restarts the 5000 ms auto-scroll. When scrolling settles on a copy page, it jumps
 * without animation to the real page showing the same album.
 */
package com.torbedex.lift.view.adapter;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.torbedex.lift.view.widget.IndicatorDot;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeAdapter adapter;

    HomePageChangeListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        int count = this.adapter.indicatorDots.size();
        if (count == 0) {
            // no indicators to update
        } else if (count == 1) {
            this.adapter.indicatorDots.get(0).setSelected(true);
        } else {
            // Page to dot, e.g. 3 albums and 5 pages: page 0 lights dot 2, page 4 lights dot 0,
            // page 2 lights dot 1.
            int index = this.adapter.viewPager.getCurrentItem();
            if (index == 0) {
                index = count - 1;
            } else if (index == this.adapter.imageViews.size() - 1) {
                index = 0;
            } else {
                index = index - 1;
            }
            for (int i = 0; i < count; i++) {
                IndicatorDot dot = this.adapter.indicatorDots.get(i);
                if (i == index) {
                    // The dot's paint colour is changed and postInvalidate asks for a redraw.
                    dot.paint.setColor(dot.selectedColor);
                    dot.postInvalidate();
                } else {
                    dot.paint.setColor(Color.WHITE);
                    dot.postInvalidate();
                }
            }
        }
        this.adapter.currentPosition = position;
        if (this.adapter.recommendAlbums != null && this.adapter.recommendAlbums.size() > 1) {
            // Restarting the timer means a manual swipe puts off the next auto-scroll by a full
            // 5000 ms.
            this.adapter.handler.removeCallbacks(this.adapter.autoScrollTask);
            this.adapter.handler.postDelayed(this.adapter.autoScrollTask, 5000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The jump waits for the idle state so it happens after the slide ends; with 3 albums,
        // page 0 moves to 3 and page 4 moves to 1, showing the same image.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int position = this.adapter.viewPager.getCurrentItem();
            if (this.adapter.recommendAlbums.size() > 1) {
                int max = this.adapter.imageViews.size() - 2;
                if (position == 0) {
                    this.adapter.viewPager.setCurrentItem(max, false);
                } else if (position > max) {
                    this.adapter.viewPager.setCurrentItem(1, false);
                }
            }
        }
    }
}
