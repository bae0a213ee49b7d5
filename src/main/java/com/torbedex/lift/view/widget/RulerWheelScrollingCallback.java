package com.torbedex.lift.view.widget;

/**
 * Moves a RulerWheel as its scroller reports. At the end of a movement the wheel goes back into
 * its range, or else back to the tick under the arrow.
 */
final class RulerWheelScrollingCallback implements ScrollingCallback {
	final RulerWheel wheel;

	RulerWheelScrollingCallback(RulerWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public final void onScroll(int distance) {
		wheel.scrollBy(distance);
	}

	@Override
	public final void onStarted() {
		if (!wheel.scrolling) {
			wheel.scrolling = true;
			wheel.notifyScrollStart();
		}
	}

	@Override
	public final void onJustify() {
		if (!wheel.recenterIfOutOfRange() && wheel.scrollOffset != 0) {
			wheel.scroller.scroll(wheel.scrollOffset, 0);
		}
	}

	@Override
	public final void onFinished() {
		if (wheel.scrolling) {
			wheel.scrolling = false;
			wheel.notifyScrollEnd();
		}
		wheel.scrollOffset = 0;
		wheel.invalidate();
	}
}
