package com.torbedex.lift.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns horizontal touches into steps for a ScrollingCallback: a drag moves with the finger, a
 * fling goes on and slows down, one step a frame. When the movement stops the callback is asked to
 * justify, and once that movement is done the scroll is finished.
 */
final class WheelScroller extends GestureDetector.SimpleOnGestureListener implements Handler.Callback {
	private static final int FRAME = 16;
	private static final int DURATION = 400;
	private static final int STEP_SCROLL = 0;
	private static final int STEP_JUSTIFY = 1;

	private final ScrollingCallback callback;
	private final Scroller scroller;
	private final GestureDetector detector;
	private final Handler handler = new Handler(this);
	private float lastTouchX;
	private int lastScrollX;

	WheelScroller(Context context, ScrollingCallback callback) {
		this.callback = callback;
		scroller = new Scroller(context);
		detector = new GestureDetector(context, this);
		detector.setIsLongpressEnabled(false);
	}

	/** Moves the content back by distance pixels over time ms (a default time for 0). */
	void scroll(int distance, int time) {
		scroller.forceFinished(true);
		lastScrollX = 0;
		scroller.startScroll(0, 0, distance, 0, time != 0 ? time : DURATION);
		next(STEP_SCROLL);
		callback.onStarted();
	}

	boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = event.getX();
			scroller.forceFinished(true);
			handler.removeCallbacksAndMessages(null);
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getX() - lastTouchX);
			if (distance != 0) {
				callback.onStarted();
				callback.onScroll(distance);
				lastTouchX += distance;
			}
			break;
		}
		// A release that is no fling ends the movement here.
		if (!detector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL)) {
			justify();
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		lastScrollX = 0;
		scroller.fling(0, 0, (int) -velocityX, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
		next(STEP_SCROLL);
		return true;
	}

	@Override
	public boolean handleMessage(Message msg) {
		scroller.computeScrollOffset();
		int currX = scroller.getCurrX();
		int delta = lastScrollX - currX;
		lastScrollX = currX;
		if (delta != 0) {
			callback.onScroll(delta);
		}
		if (!scroller.isFinished()) {
			next(msg.what);
		} else if (msg.what == STEP_SCROLL) {
			justify();
		} else {
			callback.onFinished();
		}
		return true;
	}

	private void justify() {
		callback.onJustify();
		next(STEP_JUSTIFY);
	}

	private void next(int step) {
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessageDelayed(step, FRAME);
	}
}
