/*
 * Pager whose two constructors both install, as its touch listener, a ViewPagerTouchListener
 * created with this pager.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewPager extends ViewPager {

	/**
	 * Field initializers run before constructor bodies, so the listener exists when
	 * setOnTouchListener is called.
	 */
	private View.OnTouchListener touchListener = new ViewPagerTouchListener(
			this);

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(touchListener);
	}

	public CustomViewPager(Context context) {
		super(context);
		setOnTouchListener(touchListener);
	}
}
