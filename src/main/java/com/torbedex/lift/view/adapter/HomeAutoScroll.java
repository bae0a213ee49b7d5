/*
 * Moves the banner pager forward one page, with animation, whenever it runs; the handler posts it
 * 5000 ms after each banner bind or page change.
 */
package com.torbedex.lift.view.adapter;

final class HomeAutoScroll implements Runnable {
	final HomeAdapter adapter;

	HomeAutoScroll(HomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
        if (this.adapter.recommendAlbums != null && this.adapter.viewPager != null) {
			if (this.adapter.recommendAlbums.size() > 1) {
				int position = this.adapter.viewPager.getCurrentItem() + 1;
                // The last real album page; moving past it goes back to page 1.
                int max = this.adapter.imageViews.size() - 2;
				if (position == 0) {
                    this.adapter.viewPager.setCurrentItem(max, true);
				} else if (position > max) {
                    this.adapter.viewPager.setCurrentItem(1, true);
				} else {
                    this.adapter.viewPager.setCurrentItem(position, true);
				}
			}
		}
	}
}
