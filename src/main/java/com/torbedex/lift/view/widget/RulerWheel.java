/*
 * Draws a horizontal ruler whose ticks slide under a fixed arrow bitmap, so the user can pick an
 * integer value by dragging. Touch events go to a WheelScroller built with a
 * RulerWheelScrollingCallback. scrollBy takes pixel offsets, turns each whole unitWidth into a
 * value step and reports the change to the OnRulerWheelScrollListener. onDraw paints ticks outward
 * from the center using value and scrollOffset, and it draws nothing until onSizeChanged has set
 * the tick lengths. setRange sets the bounds that getValue clamps to, and recenterIfOutOfRange
 * animates an overshooting value back inside them.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedex.lift.R;

public class RulerWheel extends View {

    private int textSize = 36;

    /**
     * Tick step: 2 or 5, chosen by resolveStep, and it decides which ticks get long, medium or
     * short lines.
     */
    private int unit = 5;

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int majorColor;

    private int mediumColor;

    private int minorColor;

    /**
     * Raw value under the arrow; during a drag it may pass minValue or maxValue, and getValue
     * clamps it.
     */
    private int value;

    private int minValue;

    private int maxValue;

    /**
     * Horizontal spacing in pixels between adjacent ticks, which is also the distance the ruler
     * must scroll to change value by one.
     */
    int unitWidth;

    private Bitmap arrowBitmap;

    private int longTickLength;

    private int mediumTickLength;

    private int shortTickLength;

    private boolean showLabels;

    private OnRulerWheelScrollListener scrollListener;

    /**
     * Width of "0" in the label paint, used as the gap between label baselines and the bottom
     * edge.
     */
    private float labelOffset;

    WheelScroller scroller;

    private float downX;

    private float downY;

    private boolean dragging;

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * minValue keeps its default of 0 here; only setRange changes it.
     */
    public RulerWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new WheelScroller(context, callback);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerWheel);

        // Attribute indexes refer to positions in R.styleable.RulerWheel and must stay in step with
        // that array.
        int resId = array.getResourceId(9, R.drawable.ruler_mid_arraw);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), resId);

        int size = array.getDimensionPixelSize(4, 4);
        linePaint.setStrokeWidth(size);
        majorColor = array.getColor(0, 0xFF000000);
        mediumColor = array.getColor(1, 0xFF000000);
        minorColor = array.getColor(2, 0xFF000000);
        textSize = array.getInteger(6, 36);
        this.value = array.getInteger(7, 0);
        maxValue = array.getInteger(8, 100);
        // unit must be resolved before resolveUnitWidth, because the default width depends on it.
        unit = resolveStep(array.getInteger(10, 0));
        unitWidth = resolveUnitWidth(array.getDimensionPixelSize(5, 0));
        showLabels = array.getBoolean(3, false);

        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Measured after setTextSize so the offset matches the label size.
        labelOffset = Layout.getDesiredWidth("0", textPaint);

        array.recycle();
    }

    // Mode 1 marks every 2nd tick, any other mode every 5th tick.
    private int resolveStep(int unit) {
        return unit == 1 ? 2 : 5;
    }

    /**
     * Centers the arrow within the padded width and height. Those sizes start at 0, so with
     * nonzero padding the arrow sits left and up by half the padding.
     */
    private void drawArrow(Canvas canvas, int width, int height) {
        canvas.drawBitmap(arrowBitmap, (width - arrowBitmap.getWidth()) / 2,
                (height - arrowBitmap.getHeight()) / 2, bitmapPaint);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void drawTicks(Canvas canvas, int width, int height, int top) {
        int i;
        int amount;
        final float centerX = width / 2.0f;
        int offset = scrollOffset;
        int currentValue = value;
        int left = getPaddingLeft();

        // Ticks needed to cover half the width, plus two spare. For example, width 400 and
        // unitWidth 20 give ceil(10) + 2 = 12 ticks on each side.
        amount = (int) Math.ceil(width / 2.0f / unitWidth) + 2;
        for (i = 0; i < amount; i++) {
            // Ticks right of center carry values above value. The scroll offset shifts all of them
            // by less than one unit.
            float tickX = offset + (centerX + unitWidth * i);
            int tickValue = currentValue + i;

            // Ticks past the right edge or outside minValue..maxValue are skipped. The value itself
            // may lie out of range while dragging.
            if (tickX > width || tickValue < minValue || tickValue > maxValue)
                continue;

            // With unit 2, every even tick is long and labelled with half its value, so tick 14
            // shows "7". With unit 5, multiples of 10 are long and labelled, other multiples of 5
            // are medium, and all remaining ticks are short.
            if (tickValue % unit == 0) {
                if (unit == 2) {
                    linePaint.setColor(majorColor);
                    canvas.drawLine(tickX, top, tickX, top + longTickLength,
                            linePaint);

                    if (showLabels) {
                        canvas.drawText(String.valueOf(tickValue / 2), tickX,
                                height - labelOffset, textPaint);
                    }
                }
                else if (unit == 5) {
                    if (tickValue % 10 == 0) {
                        linePaint.setColor(majorColor);
                        canvas.drawLine(tickX, top, tickX, top + longTickLength,
                                linePaint);

                        if (showLabels) {
                            canvas.drawText(String.valueOf(tickValue), tickX,
                                    height - labelOffset, textPaint);
                        }
                    }
                    else {
                        linePaint.setColor(mediumColor);
                        canvas.drawLine(tickX, top, tickX, top + mediumTickLength,
                                linePaint);
                    }
                }
            }
            else {
                linePaint.setColor(minorColor);
                canvas.drawLine(tickX, top, tickX, top + shortTickLength,
                        linePaint);
            }
        }

        // Same drawing for the left half, walking values downward. The i = 0 tick at center is
        // drawn again here unless it is at or left of the left padding.
        for (i = 0; i < amount; i++) {
            float tickX = offset + (centerX - unitWidth * i);
            int tickValue = currentValue - i;

            if (tickX <= left || tickValue < minValue || tickValue > maxValue)
                continue;

            if (tickValue % unit == 0) {
                if (unit == 2) {
                    linePaint.setColor(majorColor);
                    canvas.drawLine(tickX, top, tickX, top + longTickLength, linePaint);
                    if (showLabels) {
                        canvas.drawText(String.valueOf(tickValue / 2), tickX,
                                height - labelOffset, textPaint);
                    }
                }
                else if (unit == 5) {
                    if (tickValue % 10 == 0) {
                        linePaint.setColor(majorColor);
                        canvas.drawLine(tickX, top, tickX, top + longTickLength, linePaint);

                        if (showLabels) {
                            canvas.drawText(String.valueOf(tickValue), tickX,
                                    height - labelOffset, textPaint);
                        }
                    }
                    else {
                        linePaint.setColor(mediumColor);
                        canvas.drawLine(tickX, top, tickX, top + mediumTickLength,
                                linePaint);
                    }
                }
            }
            else {
                linePaint.setColor(minorColor);
                canvas.drawLine(tickX, top, tickX, top + shortTickLength, linePaint);
            }
        }
    }

    /**
     * Animates the ruler back to the nearest end when value has left minValue..maxValue. It returns
     * true only if such a scroll was started. For example, a value 3 below minValue with unitWidth
     * 20 gives delta -60 and scroll(60, 100).
     */
    final boolean recenterIfOutOfRange() {
        int delta;

        if (value < minValue) {
            delta = (value - minValue) * unitWidth;
        } else if (value > maxValue) {
            delta = (value - maxValue) * unitWidth;
        } else {
            delta = 0;
        }

        if (delta != 0) {
            // Clears the leftover sub-unit shift so the animated scroll starts from a tick aligned
            // exactly with value.
            scrollOffset = 0;
            scroller.scroll(-delta, 100);
            return true;
        }

        return false;
    }

    /**
     * A width of 0 means none was given: it becomes 80 pixels for unit 2 or 20 for unit 5. The
     * field is also assigned here, although the caller stores the result anyway.
     */
    private int resolveUnitWidth(int unitWidth) {
        if (unitWidth == 0) {
            if (unit == 2) {
                unitWidth = this.unitWidth = 80;
            }
            else {
                unitWidth = this.unitWidth = 20;
            }
        }

        return unitWidth;
    }

    /**
     * Pixel shift of the ticks from their resting place. After scrollBy it always lies strictly
     * between -unitWidth and unitWidth, because Java division truncates toward zero.
     */
    int scrollOffset;

    boolean scrolling;

    final void notifyScrollStart() {
        if (scrollListener != null) {
            scrollListener.onScrollingStarted(this);
        }
    }

    final void notifyScrollEnd() {
        if (scrollListener != null) {
            scrollListener.onScrollingFinished(this);
        }
    }

    /**
     * For example, with unitWidth 20, offset 5 and newOffset 37, the offset becomes 42, count is
     * 2, value drops by 2 and the offset keeps 2. A positive offset lowers the value. The listener
     * gets clamped values, which can be equal when value is already out of range.
     */
    final void scrollBy(int newOffset) {
        scrollOffset += newOffset;

        int count = scrollOffset / unitWidth;
        if (count != 0) {
            int oldValue = getValue();
            value -= count;
            scrollOffset -= count * unitWidth;
            final int newValue = getValue();
            if (scrollListener != null) {
                scrollListener.onChanged(this, oldValue, newValue);
            }
        }

        invalidate();
    }

    /**
     * Field initializers run before the constructor body, so this is set before the constructor
     * passes it to WheelScroller. It does receive a view that is not yet fully constructed.
     */
    ScrollingCallback callback = new RulerWheelScrollingCallback(this);

    /**
     * The value, a negative one taken as 0, is also the least the wheel goes to. A negative maximum
     * is replaced by 100.
     */
    public void setRange(int value, int maxValue) {
        if (maxValue < 0)
            maxValue = 100;

        this.value = (value < 0 ? 0 : value);
        this.minValue = this.value;
        this.maxValue = maxValue;

        invalidate();
    }

    /**
     * For example, with range 0..100, a value of -3 reads as 0 and 104 reads as 100.
     */
    public int getValue() {
        return Math.min(Math.max(minValue, value), maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Tick lengths are zero until onSizeChanged sees a nonzero size, and shortTickLength stays
        // 0 if the padded height is under 8.
        if (shortTickLength == 0)
            return;

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();

        // Centers the long ticks vertically. With top padding 10 and inner height 100,
        // longTickLength is 50 and ticks start at 10 + 25 = 35.
        drawTicks(canvas, width, height,
                getPaddingTop() + (height - longTickLength) / 2);
        drawArrow(canvas, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height always follows the arrow bitmap plus vertical padding, ignoring
        // heightMeasureSpec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                arrowBitmap.getHeight() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w == 0 || h == 0)
            return;

        int tmpHeight = h - getPaddingTop() - getPaddingBottom();
        // Halves, quarters and eighths of the inner height. For example, 80 gives 40, 20 and 10.
        longTickLength = tmpHeight / 2;
        mediumTickLength = tmpHeight / 4;
        shortTickLength = tmpHeight / 8;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, events are still reported as consumed, so they do not pass to views
        // behind.
        boolean consumed = true;
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Clears the drag flag so the next gesture is tested for direction again.
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        final float yDelta = Math.abs(event.getY() - downY);
                        final float xDelta = Math.abs(event.getX() - downX);

                        // A mostly horizontal drag keeps the parent from intercepting.
                        if (yDelta < xDelta) {
                            dragging = true;
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    break;
            }
            // Every event goes to the scroller after the direction bookkeeping above, and its
            // result decides consumption.
            consumed = scroller.onTouchEvent(event);
        }

        return consumed;
    }

    public void setScrollingListener(OnRulerWheelScrollListener listener) {
        this.scrollListener = listener;
    }

}
