/*
 * Moves the view's zoom from its current value to a target over 300 ms, scaling about one fixed
 * focus point on an accelerate-decelerate curve. The constructor records the start zoom and sets
 * ANIMATE_ZOOM; each run applies one frame and hands itself back to TouchImageView.runAnimation
 * until the last frame, which sets NONE.
 */
package com.torbedex.lift.view.widget;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/** Zooms the image to a target zoom around a point over 300 ms. */
final class ZoomAnimation implements Runnable {
	private static final long DURATION = 300;
	private final TouchImageView view;
	private final float startZoom;
	private final float targetZoom;
	private final float focusX;
	private final float focusY;
	private final boolean stretch;
	private final long startTime = SystemClock.uptimeMillis();
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

	ZoomAnimation(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretch) {
		this.view = view;
		this.startZoom = view.currentZoom;
		this.targetZoom = targetZoom;
		this.focusX = focusX;
		this.focusY = focusY;
		this.stretch = stretch;
		view.setState(TouchState.ANIMATE_ZOOM);
	}

	@Override
	public void run() {
		// Clamped to 1 so the final frame reaches targetZoom exactly and ends the loop.
		float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
		// For example, zooming from 1 to 3 at t = 0.5 gives an interpolation of 0.5, so zoom is 2.
		float zoom = startZoom + (targetZoom - startZoom) * interpolator.getInterpolation(t);
		TouchImageView.scaleBy(view, zoom / view.currentZoom, focusX, focusY, stretch);
		view.setImageMatrix(view.matrix);
		if (t < 1f) {
			TouchImageView.runAnimation(view, this);
		} else {
			view.setState(TouchState.NONE);
		}
	}
}
