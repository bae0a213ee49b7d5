/*
 * Draws a horizontal row of equal circles and sizes itself exactly to fit them, with at most one
 * circle in a highlight color. onMeasure and dispatchDraw use the same radius, stroke width and
 * spacing arithmetic, so the drawn circles fill the measured box and both formulas must change
 * together. A new count triggers a relayout, while a color or focus change only triggers a redraw.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.torbedex.lift.R;

public class CSDotMulti extends View{
	private int dotRadius = 8;//dot半径
	private int dotCount = 1;//dot数量
	/**
	 * Evaluated once at construction from the initial radius (2 * 8 = 16), so later radius changes
	 * would not update it.
	 */
	private int dotSpacing = 2 * dotRadius;//dot间隔
	
	private int normalColor;
	private int focusColor;
	
	private int strokeWidth = 0;
	private Style paintStyle = Style.FILL;
	private Paint paint;
	
	/**
	 * -1 highlights nothing, and so does any index outside 0..dotCount-1, because no loop index
	 * matches it.
	 */
	private int focusIndex = -1;
	public CSDotMulti(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		initPaint();
	}

	public CSDotMulti(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CSDotMulti(Context context) {
		this(context, null);
	}
	
	private void initPaint(){
		normalColor = getResources().getColor(R.color.fourColor);
		focusColor = getResources().getColor(R.color.twoColor);
		paint = new Paint();
		paint.setColor(normalColor);
		paint.setStyle(paintStyle);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		final int middleY = getHeight() / 2;
		for (int i = 0; i < dotCount; i++) {
			// The single Paint is shared by every circle, so its color is set again for each one.
			if (focusIndex == i) {
				paint.setColor(focusColor);
			} else {
				paint.setColor(normalColor);
			}
			// Centre x is the circle pitch times i plus one radius; with radius 8, stroke 0 and
			// spacing 16 the centres fall at 8, 40 and 72.
			canvas.drawCircle((2 * (dotRadius + strokeWidth) + dotSpacing) * i + (dotRadius + strokeWidth), middleY, dotRadius, paint);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs; for 3 dots the width is 16 * 3 + 16 * 2 = 80 and the
		// height is 16, and 0 dots give width 0.
		setMeasuredDimension((2 * (dotRadius+strokeWidth)) * dotCount + dotSpacing * Math.max(0, dotCount - 1), 2 * (dotRadius + strokeWidth));
	}
	
	/**
	 * 设置数量
	 */
	public void setCount(int count){
		if (dotCount != count) {
			// Negative counts are stored as 0, which draws nothing and measures zero width.
			dotCount = Math.max(0, count);
			requestLayout();
		}
	}

	/**
	 * 设置正常颜色
	 */
	public void setDColor(int color){
		if (normalColor != color) {
			normalColor = color;
			invalidate();
		}
	}
	
	/**
	 * 设置选中颜色
	 */
	public void setFocusColor(int color){
		if (focusColor != color) {
			focusColor = color;
			invalidate();
		}
	}
	
	/**
	 * 设置选中index
	 */
	public void setFocusIndex(int index){
		if (focusIndex != index) {
			focusIndex = index;
			invalidate();
		}
	}
}
