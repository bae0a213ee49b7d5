package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.torbedex.lift.R;

/** One round page indicator: white, or selectedColor for the page shown. */
public class IndicatorDot extends View {
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final int selectedColor;
	private final int size;

	public IndicatorDot(Context context) {
		super(context);
		selectedColor = getResources().getColor(R.color.blue_font_style);
		paint.setColor(Color.WHITE);
		size = (int) (10 * getResources().getDisplayMetrics().density);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		paint.setColor(selected ? selectedColor : Color.WHITE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A dot of 6 of the 10 dp, the rest is the gap to the next one.
		canvas.drawCircle(size / 2f, size / 2f, size * 0.3f, paint);
	}
}
