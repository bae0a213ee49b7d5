package com.torbedex.lift.view.ui.activity;

import java.util.Iterator;

final class GuidePageChangeListener implements android.support.v4.view.ba {

	final GuideV2Activity activity;

	GuidePageChangeListener(GuideV2Activity guidev2activity) {
		activity = guidev2activity;
	}

	@Override
	public final void a(int i) {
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
	public final void a(int i, float f, int j) {
	}

	@Override
	public final void b(int i) {
	}
}
