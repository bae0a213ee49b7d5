/*
 * Draws a row of maxCount circles in which the first currentCount are filled and the rest are
 * outlined, a dot-style counter. When checked is set, every circle uses the checked color;
 * otherwise filled circles use the filled color and outlines use the round color. The height is
 * fixed to one dot's diameter plus stroke, and the width is taken from the parent's spec size.
 * Setters redraw, and setMaxCount also requests a relayout.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.torbedex.lift.R;

/**
 * 圆点 选中效果
 */
public class CsDotCheckNum extends View{
	private int dotRadius = 10;//dot半径
	/**
	 * Integer division: 2 * 10 / 3 = 6.
	 */
	private int dotSpacing = 2 * dotRadius / 3;//dot间隔
	private int maxCount;//最大数量
	private int currentCount;
	private boolean checked;
	
	private int roundColor;
	private int filledColor;
	private int checkedColor;
	
	private int strokeWidth = 1;
	private Paint paint;
	
	public CsDotCheckNum(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		// In the layout editor no colors or Paint are created; both counts start at 0, so the draw
		// loops then never run and never use the missing Paint.
		if (!isInEditMode()) {
			initPaint();
		}
	}

	public CsDotCheckNum(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CsDotCheckNum(Context context) {
		this(context, null);
	}
	
	private void initPaint(){        
		roundColor = getResources().getColor(R.color.fiveColor);
		filledColor = getResources().getColor(R.color.oneColor);
		checkedColor = getResources().getColor(R.color.sixColor);
		paint = new Paint();
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		float middleY = getHeight() / 2.0F; 
        
        for (int i = 0; i < currentCount; i++) {            
        	// The shared Paint switches between fill and stroke across the two loops, so the style
        	// is set on every pass.
        	paint.setStyle(Style.FILL_AND_STROKE);
        	if (checked) {
        		paint.setColor(checkedColor);
        	} else {
        		paint.setColor(filledColor);
        	}            
            // With radius 10, stroke 1 and spacing 6, the pitch is 28, so the centres fall at 11,
            // 39 and 67.
            canvas.drawCircle((2 * (dotRadius + strokeWidth) + dotSpacing) * i + (dotRadius + strokeWidth), middleY, dotRadius, paint);            
        }
        
        // Begins where the filled circles stop; if currentCount is at least maxCount this loop
        // draws nothing and currentCount filled circles are shown.
        for (int i = currentCount; i < maxCount; i++) {
        	paint.setStyle(Style.STROKE);
        	if (checked) {
        		paint.setColor(checkedColor);
        	} else {
        		paint.setColor(roundColor);
        	}            
            canvas.drawCircle((2 * (dotRadius + strokeWidth) + dotSpacing) * i + (dotRadius + strokeWidth), middleY, dotRadius, paint);        	
        }
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is the spec size whatever its mode, and the height is 2 * (10 + 1) = 22.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 2 * (dotRadius+strokeWidth));
	}
	
	/**
	 * 设置选中状态
	 */	
	public void setCheckStat(boolean isSelected){
		if (checked != isSelected) {
			checked = isSelected;
			invalidate();
		}
	}
	
	/**
	 * 设置点亮颜色
	 */
	public void setCurColor(int color){
		if (filledColor != color) {
			filledColor = color;
			invalidate();
		}
	}
	
	/**
	 * 设置当前数量
	 */
	public void setCurrentCount(int count){
		if (currentCount != count) {
			// Not clamped, and only a redraw is requested because the measured size does not
			// depend on this value.
			currentCount = count;
			invalidate();
		}
	}
	
	/**
	 * 设置总数量
	 */
	public void setMaxCount(int count){
		if (maxCount != count) {
			// Negative values are stored as 0, which draws no outlined circles.
			maxCount = Math.max(0, count);
			requestLayout();
			invalidate();
		}
	}

	/**
	 * 设置圆圈颜色
	 */
	public void setRoundColor(int color){
		if (roundColor != color) {
			roundColor = color;
			invalidate();
		}
	}

}
