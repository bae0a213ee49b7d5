/*
 * Touch listener for CustomViewPager that stops parent views from intercepting touches from down
 * through move, releases them on up or cancel, and returns false so the pager still handles each
 * event.
 */
package com.torbedex.lift.view.widget;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

final class ViewPagerTouchListener implements View.OnTouchListener {
    final CustomViewPager pager;

    ViewPagerTouchListener(CustomViewPager pager) {
        this.pager = pager;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
	        case MotionEvent.ACTION_CANCEL:
	        case MotionEvent.ACTION_UP:
	            ((ViewPager) v).requestDisallowInterceptTouchEvent(false);
	            break;
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_MOVE:
	            ((ViewPager) v).requestDisallowInterceptTouchEvent(true);
	            break;
	        default:
	        	break;
        }
        return false;
    }
}
