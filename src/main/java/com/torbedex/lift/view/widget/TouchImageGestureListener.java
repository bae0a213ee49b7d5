/*
 * Gesture callbacks for TouchImageView: a confirmed single tap and a long press become the view's
 * click and long-click, a fling starts a FlingAnimation with the release velocity, and a double
 * tap while idle zooms toward the other zoom limit.
 */
package com.torbedex.lift.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** 手势识别类，处理单击、快速滑动、双击、长按等手势 */
final class TouchImageGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final TouchImageView view;

	private TouchImageGestureListener(TouchImageView view) {
		this.view = view;
	}

	/**
	 * The byte argument only selects this constructor; its value is unused.
	 */
	TouchImageGestureListener(TouchImageView view, byte marker) {
		this(view);
	}

	/** 响应单击事件 */
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		return this.view.performClick();
	}

	/** 长按动作 */
	@Override
	public final void onLongPress(MotionEvent e) {
		this.view.performLongClick();
	}

	/** 快速滑动 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Any running fling is cancelled first so two never move the image at once.
		if (this.view.fling != null) {
            this.view.fling.cancel();
        }
        view.fling = new FlingAnimation(view, (int) velocityX, (int) velocityY);
        TouchImageView.runAnimation(view, view.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
	}

	/** 双击处理 */
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		if (this.view.state == TouchState.NONE) {
            // Example: at minZoom a double tap zooms to maxZoom around the tap point; at any other
            // zoom it returns to minZoom.
            float targetZoom = this.view.currentZoom == this.view.minZoom ? this.view.maxZoom : this.view.minZoom;
            ZoomAnimation zoomAnim = new ZoomAnimation(this.view, targetZoom, e.getX(), e.getY(), false);
            TouchImageView.runAnimation(this.view, zoomAnim);
            return true;
        }
        return false;
	}
}
