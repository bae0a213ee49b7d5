package com.torbedex.lift.view.widget.wheelview;

/** The items of a wheel picker. */
public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);

	/** The length of the longest item, to size the wheel. */
	int getMaximumLength();
}
