package com.torbedex.lift.view.ui.activity;

import android.support.v4.view.ViewPager;

import java.util.Iterator;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideV2Activity activity;

	GuidePageChangeListener(GuideV2Activity guidev2activity) {
		activity = guidev2activity;
	}

	@Override
	public final void onPageSelected(int i) {
		// The indicator updates first. Then every listener in pageListeners gets the same index,
		// in list order.
		activity.updateIndicator(i);
		GuidePageSelectedListener guidepageselectedlistener;
		for (Iterator iterator = activity.pageListeners.iterator(); iterator.hasNext(); guidepageselectedlistener.onPageSelected(i)) {
			guidepageselectedlistener = (GuidePageSelectedListener) iterator
					.next();
		}
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}
}
