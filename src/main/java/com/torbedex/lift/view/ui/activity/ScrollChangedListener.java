package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.widget.CSObservableScrollView;

/**
 * Starts the bubbles of the achievements page once they are scrolled into sight.
 */
final class ScrollChangedListener implements CSObservableScrollView.ScrollListener {
	final AchievementActivity activity;

	ScrollChangedListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollChanged(CSObservableScrollView view, int x, int y, int oldX, int oldY) {
		showPercentsIfVisible(activity);
	}

	/**
	 * Once the bubbles are added and the top of their container lies inside the scroll view's
	 * window, they appear (startPercentsAppear runs only once).
	 */
	static void showPercentsIfVisible(AchievementActivity activity) {
		if (activity.percentContainer.getChildCount() > 0
				&& activity.percentContainer.getTop() < activity.scrollView.getScrollY()
						+ activity.scrollView.getHeight()) {
			activity.startPercentsAppear();
		}
	}
}
