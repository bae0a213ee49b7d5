/*
 * Main touch handler for TouchImageView: every event goes to the gesture and scale detectors
 * first, then single-finger dragging pans the image matrix, and the matrix is reapplied to the
 * view after every event. Returning true consumes the whole gesture.
 */
package com.torbedex.lift.view.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/** 自定义的触摸监听，处理多点触控 */
final class TouchImageTouchListener implements View.OnTouchListener {
	final TouchImageView view;
	private PointF lastPoint;

	private TouchImageTouchListener(TouchImageView view2) {
		this.view = view2;
		this.lastPoint = new PointF();
	}

	TouchImageTouchListener(TouchImageView view2, byte marker) {
		this(view2);
	}

	/**
	 * 监听触摸事件
	 */
	public final boolean onTouch(View view, MotionEvent rawEvent) {
		this.view.gestureDetector.onTouchEvent(rawEvent);
		this.view.scaleDetector.onTouchEvent(rawEvent);
		PointF currentPoint = new PointF(rawEvent.getX(), rawEvent.getY());
		// Panning is skipped in ZOOM and ANIMATE_ZOOM, so a pinch and a drag never move the image
		// together.
		if (this.view.state == TouchState.NONE
				|| this.view.state == TouchState.DRAG
				|| this.view.state == TouchState.FLING) {
			switch (rawEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.lastPoint.set(currentPoint);
				// Touching down stops a running fling so the finger takes over.
				if (this.view.fling != null) {
					this.view.fling.cancel();
				}
				this.view.setState(TouchState.DRAG);
				break;
			case MotionEvent.ACTION_MOVE:
				if (this.view.state == TouchState.DRAG) {
					float deltaX = currentPoint.x - this.lastPoint.x;
					float deltaY = currentPoint.y - this.lastPoint.y;
					// The raw finger movement passes through translateDelta with view and image
					// sizes before translating, and fixTrans runs afterwards on the result.
					float fixTransX = TouchImageView.translateDelta(deltaX,
							this.view.viewWidth, this.view.getImageWidth());
					float fixTransY = TouchImageView.translateDelta(deltaY,
							this.view.viewHeight, this.view.getImageHeight());
					this.view.matrix.postTranslate(fixTransX, fixTransY);
					this.view.fixTrans();
					// lastPoint moves with each step, so every delta is measured from the previous
					// event.
					this.lastPoint.set(currentPoint.x, currentPoint.y);
				}
				break;
			case MotionEvent.ACTION_UP:
			// Lifting a finger ends the drag and returns to NONE.
			case MotionEvent.ACTION_POINTER_UP:
				this.view.setState(TouchState.NONE);
			default:
				break;
			}
		}
		this.view.setImageMatrix(this.view.matrix);
		return true;
	}
}
