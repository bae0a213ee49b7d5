/*
 * Pinch handler for TouchImageView: starting a pinch sets the ZOOM state, each step scales by the
 * detector's factor around its focus point, and ending returns to NONE and animates back inside
 * the zoom limits if the pinch overshot them.
 */
package com.torbedex.lift.view.widget;

import android.view.ScaleGestureDetector;

/** 缩放手势监听类 */
final class TouchImageScaleListener extends
		ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView view;

	private TouchImageScaleListener(TouchImageView view) {
		this.view = view;
	}

	/**
	 * The byte argument only selects this constructor; its value is unused.
	 */
	TouchImageScaleListener(TouchImageView view, byte marker) {
		this(view);
	}

	/** 缩放开始时进入缩放状态 */
	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchState.ZOOM);
        return true;
    }

	/** 设置缩放的变化 */
	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
        TouchImageView.scaleBy(
        		view,
        		detector.getScaleFactor(),
        		detector.getFocusX(),
        		detector.getFocusY(), true);
        
        return true;
    }

	/** 响应缩放结束事件，超出范围时回弹到边界缩放值 */
	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        this.view.setState(TouchState.NONE);
        float targetZoom = 0.0F;
        boolean animateToZoomBoundary = false;
        // Example: with limits 1 to 3, ending at 3.4 animates to 3 and ending at 0.8 animates to
        // 1, both around the view center; ending at 2 leaves the zoom unchanged.
        if (this.view.currentZoom > this.view.maxZoom) {
            targetZoom = this.view.maxZoom;
            animateToZoomBoundary = true;
        } else {
            if (this.view.currentZoom >= this.view.minZoom) {
                return;
            }
            targetZoom = this.view.minZoom;
            animateToZoomBoundary = true;
        }
        if (animateToZoomBoundary) {
            ZoomAnimation zoomAnim = new ZoomAnimation(this.view, 
            		targetZoom,
            		this.view.viewWidth / 2,
            		this.view.viewHeight / 2, true);
            TouchImageView.runAnimation(this.view, zoomAnim);
        }
    }
}
