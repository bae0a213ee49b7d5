/*
 * Forwards guide page changes: the indicator updates first, then each listener in pageListeners
 * receives the new position.
 */
package com.torbedex.lift.view.ui.activity;

import android.support.v4.view.ViewPager;

import java.util.Iterator;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideV2Activity activity;

	GuidePageChangeListener(GuideV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.updateIndicator(position);
		GuidePageSelectedListener listener;
		// The loop's update clause calls onPageSelected after each next(), so each listener is
		// called once, in iteration order.
		for (Iterator listeners = activity.pageListeners.iterator(); listeners.hasNext(); listener.onPageSelected(position)) {
			listener = (GuidePageSelectedListener) listeners
					.next();
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
