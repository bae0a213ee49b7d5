/*
 * Supplies the numbers minValue through maxValue to a wheel widget as strings, and the default
 * constructor gives ten items, 0 to 9.
 */
package com.torbedex.lift.view.adapter;

import com.torbedex.lift.view.widget.wheelview.WheelAdapter;

/**
 * Numeric Wheel adapter.
 */
public final class NumericWheelAdapter implements WheelAdapter {

	/** The default min value */
	private int minValue = 0;

	/** The default max value */
	private int maxValue;

	/** The format string */
	private String format;

	/**
	 * Constructor
	 */
	public NumericWheelAdapter(){
		this(9);
	}
	
	/**
	 * Constructor
	 * 
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(int maxValue) {
		this.maxValue = maxValue;
		this.format = null;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {

		String result = null;

		if (index >= 0 && index < getItemsCount()) {

			int value = minValue + index;

			if (format != null) {

				result = String.format(format, value);

			} else {

				// Without a format, values below ten get a leading zero, so index 7 gives "07"
				// while 12 stays "12".
				result = value < 10 ? "0" + value : Integer.toString(value);
			}
		}

		return result;
	}

	@Override
	public int getMaximumLength() {

		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));

		int result = Integer.toString(max).length();

		// Width counts the digits of the larger magnitude plus one for a minus sign, so a max of 9
		// gives 1.
		return minValue < 0 ? result + 1 : result;
	}
	
}
