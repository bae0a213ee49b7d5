package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed (pinch, double tap) between minZoom and maxZoom
 * and moved with a finger or a fling. The image never leaves a gap at an edge it could fill, and
 * stays centred where it is smaller than the view. Touches go through TouchImageTouchListener and
 * its gesture and scale listeners.
 */
public class TouchImageView extends ImageView {
	final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	TouchState state = TouchState.NONE;
	float currentZoom = 1f;
	float minZoom = 1f;
	float maxZoom = 3f;
	int viewWidth;
	int viewHeight;
	/** The scale that fits the whole image into the view (zoom 1). */
	private float fitScale = 1f;
	FlingAnimation fling;
	final GestureDetector gestureDetector;
	final ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new TouchImageGestureListener(this, (byte) 0));
		scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this, (byte) 0));
		setOnTouchListener(new TouchImageTouchListener(this, (byte) 0));
	}

	void setState(TouchState state) {
		this.state = state;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		fitImage();
	}

	/** Zoom 1: the whole image, centred. */
	private void fitImage() {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
				|| viewWidth == 0 || viewHeight == 0) {
			return;
		}
		fitScale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
		currentZoom = 1f;
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((viewWidth - getImageWidth()) / 2, (viewHeight - getImageHeight()) / 2);
		setImageMatrix(matrix);
	}

	float getImageWidth() {
		Drawable drawable = getDrawable();
		return drawable == null ? 0 : drawable.getIntrinsicWidth() * fitScale * currentZoom;
	}

	float getImageHeight() {
		Drawable drawable = getDrawable();
		return drawable == null ? 0 : drawable.getIntrinsicHeight() * fitScale * currentZoom;
	}

	/** A finger move along one axis: none where the image is no larger than the view. */
	static float translateDelta(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	/** Moves the image back so it leaves no gap it could fill, or centres it where it is smaller. */
	void fixTrans() {
		matrix.getValues(values);
		float dx = fixOffset(values[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float dy = fixOffset(values[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		if (dx != 0 || dy != 0) {
			matrix.postTranslate(dx, dy);
		}
	}

	private static float fixOffset(float offset, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return (viewSize - contentSize) / 2 - offset;
		}
		if (offset > 0) {
			return -offset;
		}
		return offset < viewSize - contentSize ? viewSize - contentSize - offset : 0;
	}

	/**
	 * Zooms by factor around a point. A pinch (stretch) may go a quarter beyond the zoom bounds,
	 * to spring back afterwards; otherwise the zoom stays within them.
	 */
	static void scaleBy(TouchImageView view, float factor, float focusX, float focusY, boolean stretch) {
		float low = stretch ? view.minZoom * 0.75f : view.minZoom;
		float high = stretch ? view.maxZoom * 1.25f : view.maxZoom;
		float zoom = Math.max(low, Math.min(high, view.currentZoom * factor));
		factor = zoom / view.currentZoom;
		view.currentZoom = zoom;
		view.matrix.postScale(factor, factor, focusX, focusY);
		view.fixTrans();
	}

	static void runAnimation(TouchImageView view, Runnable animation) {
		view.postOnAnimation(animation);
	}

	/** The current offset of the image along x (0) or y (1). */
	float getTrans(int axis) {
		matrix.getValues(values);
		return values[axis == 0 ? Matrix.MTRANS_X : Matrix.MTRANS_Y];
	}
}
