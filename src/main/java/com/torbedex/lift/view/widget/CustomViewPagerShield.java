package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager inside a scrolling list: sideways moves stay with the pager, and a tap reports the
 * current page to the item select listener (see ShieldTouchListener).
 */
public class CustomViewPagerShield extends ViewPager {
	/** Where the current touch went down. */
	final PointF touchPoint = new PointF();
	ItemSelectListener itemSelectListener;

	public CustomViewPagerShield(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new ShieldTouchListener(this));
	}

	public void setISildeImgListener(ItemSelectListener listener) {
		itemSelectListener = listener;
	}
}
