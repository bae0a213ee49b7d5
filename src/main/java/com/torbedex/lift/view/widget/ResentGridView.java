package com.torbedex.lift.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * This grid sizes itself to all of its rows. Integer.MAX_VALUE >> 2 is the largest size that fits
 * the 30 size bits of a MeasureSpec, leaving the top two bits for the mode.
 */
public class ResentGridView extends GridView {

	public ResentGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResentGridView(Context context) {
		super(context);
	}

	/**
	 * Is called by Android to determine how much space the instance needs.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// a very large AT_MOST height lets the grid show all of its rows
		int newHeightSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// measure the grid with the new height spec
		super.onMeasure(widthMeasureSpec, newHeightSpec);
	}

	public ResentGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
