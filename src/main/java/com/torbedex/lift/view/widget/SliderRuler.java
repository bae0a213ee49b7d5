package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A ruler of days (1 to 100) scrolled sideways under a fixed marker in the middle. The day under
 * the marker goes to the listener as it changes; after the finger lifts, the ruler settles on the
 * nearest tick once scrolling has stopped (see SliderScrollChecker).
 */
public class SliderRuler extends HorizontalScrollView {
	private static final int MIN_VALUE = 1;
	private static final int MAX_VALUE = 100;

	/** scrollX at the last check of the settle polling. */
	int lastScrollX;
	final Runnable scrollChecker = new SliderScrollChecker(this);
	final int checkDelay = 100;
	private final int unitWidth;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int viewportWidth;
	private int value = MIN_VALUE;
	private boolean valuePending = true;
	private OnCycleSelectedListener listener;

	public SliderRuler(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		unitWidth = (int) (10 * density);
		paint.setStrokeWidth(density);
		paint.setTextSize(12 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		setHorizontalScrollBarEnabled(false);
		addView(new Scale(context));
	}

	/** Puts the ruler on a day (kept within 1 to 100). */
	public void setDefaultVal(int days) {
		value = Math.max(MIN_VALUE, Math.min(MAX_VALUE, days));
		valuePending = true;
		requestLayout();
	}

	public void setSliderChangedListener(OnCycleSelectedListener listener) {
		this.listener = listener;
	}

	/** Scrolling has stopped: move onto the tick of the current day. */
	static void onScrollSettled(SliderRuler ruler) {
		ruler.smoothScrollTo((ruler.value - MIN_VALUE) * ruler.unitWidth, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewportWidth = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (valuePending) {
			valuePending = false;
			scrollTo((value - MIN_VALUE) * unitWidth, 0);
			if (listener != null) {
				listener.onCycleSelected(value);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int day = Math.max(MIN_VALUE, Math.min(MAX_VALUE, MIN_VALUE + Math.round((float) l / unitWidth)));
		if (day != value) {
			value = day;
			if (listener != null) {
				listener.onCycleSelected(day);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			lastScrollX = getScrollX();
			removeCallbacks(scrollChecker);
			postDelayed(scrollChecker, checkDelay);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The marker stays in the middle of what shows.
		float x = getScrollX() + getWidth() / 2f;
		paint.setColor(Color.RED);
		canvas.drawLine(x, 0, x, getHeight(), paint);
	}

	/** The ticks: one per day, longer every 5 days, with a number every 10. */
	private final class Scale extends View {
		Scale(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int height = (int) (60 * getResources().getDisplayMetrics().density);
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
				height = MeasureSpec.getSize(heightMeasureSpec);
			} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension((MAX_VALUE - MIN_VALUE) * unitWidth + viewportWidth, height);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int height = getHeight();
			paint.setColor(Color.GRAY);
			for (int day = MIN_VALUE; day <= MAX_VALUE; day++) {
				float x = viewportWidth / 2f + (day - MIN_VALUE) * unitWidth;
				float length = day % 10 == 0 ? height / 2f : day % 5 == 0 ? height / 3f : height / 5f;
				canvas.drawLine(x, 0, x, length, paint);
				if (day % 10 == 0) {
					canvas.drawText(String.valueOf(day), x, height - paint.descent(), paint);
				}
			}
		}
	}
}
