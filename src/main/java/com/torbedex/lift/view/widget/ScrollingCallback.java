package com.torbedex.lift.view.widget;

/** What a WheelScroller reports while it moves a wheel. */
interface ScrollingCallback {
	/** The content moved by distance pixels (positive to the right). */
	void onScroll(int distance);

	void onStarted();

	/** The movement ended; the wheel may snap into place with WheelScroller.scroll. */
	void onJustify();

	void onFinished();
}
