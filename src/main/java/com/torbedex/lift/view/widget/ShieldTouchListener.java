/*
 * Touch listener for CustomViewPagerShield that keeps parent views from taking horizontal swipes
 * and turns a near-stationary tap into an item selection. The down point is stored in the shield's
 * touchPoint, and false is returned so the pager still handles every event itself.
 */
package com.torbedex.lift.view.widget;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

final class ShieldTouchListener implements View.OnTouchListener {
	final CustomViewPagerShield shield;

	ShieldTouchListener(CustomViewPagerShield shield) {
		this.shield = shield;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.shield.touchPoint.x = event.getX();
			this.shield.touchPoint.y = event.getY();
			((ViewPager) v).requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			((ViewPager) v).requestDisallowInterceptTouchEvent(false);
			// A tap is a release within 5 pixels of the down point on both axes; e.g. a 3-pixel
			// drift still selects the current page.
			if ((Math.abs(event.getX() - this.shield.touchPoint.x) <= 5.0F)
					&& (Math.abs(event.getY() - this.shield.touchPoint.y) <= 5.0F)
					&& (this.shield.itemSelectListener != null)) {
				this.shield.itemSelectListener
						.onItemSelected(this.shield.getCurrentItem());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Mostly horizontal moves keep the parent out; mostly vertical ones hand scrolling
			// back to it.
			if (Math.abs(event.getY() - this.shield.touchPoint.y) < Math
					.abs(event.getX() - this.shield.touchPoint.x)) {
				((ViewPager) v).requestDisallowInterceptTouchEvent(true);
			} else {
				((ViewPager) v).requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			((ViewPager) v).requestDisallowInterceptTouchEvent(false);
		}
		return false;
	}
}
