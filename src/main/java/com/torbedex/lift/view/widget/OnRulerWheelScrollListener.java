package com.torbedex.lift.view.widget;

/** Hears a RulerWheel being turned; the values are within the wheel's range. */
public interface OnRulerWheelScrollListener {
	void onChanged(RulerWheel wheel, int oldValue, int newValue);

	void onScrollingStarted(RulerWheel wheel);

	void onScrollingFinished(RulerWheel wheel);
}
