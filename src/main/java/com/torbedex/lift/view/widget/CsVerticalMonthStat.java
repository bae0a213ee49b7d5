/*
 * Draws five vertical bars side by side, one per entry of the public months list. Each bar is a
 * full-height background rectangle with a filled part sized by the month's ratio, an amount label
 * near the top and a month label underneath. The caller fills months, and the view draws nothing
 * until the list holds at least five entries; only the first five are used. onMeasure fixes the
 * height at 330 px and takes the offered width, and onDraw splits that width into five columns
 * separated by 24 px gaps.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.ObjMonth;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;

public class CsVerticalMonthStat extends View {
	public ArrayList<ObjMonth> months;
	/**
	 * Height in pixels that onMeasure reports, whatever height spec the parent passes.
	 */
	private final int viewHeight = 330;
	private final int barHeight = 290;
	private int barWidth = 0;
	private Paint paint;
	private Paint.FontMetrics fontMetrics;
	private final int labelOffset = 6;
	private final int barCount = 5;
	private final int columnGap = 24;
	private final int defaultColor;
	private final int selectedColor;

	public CsVerticalMonthStat(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = context.getResources();
		defaultColor = resources.getColor(R.color.stat_def_color);
		selectedColor = resources.getColor(R.color.stat_sel_color1);
		paint = new Paint();
		Typeface fontType = TypefaceUtils.load(getContext().getAssets(), "fonts/"
				+ "fangzheng_lantingkanghei_gbk.ttf");
		if (fontType != null)
			paint.setTypeface(fontType);
		int size = context.getResources().getDimensionPixelOffset(
				R.dimen.draw_font_size2);
		paint.setAntiAlias(true);
		paint.setStyle(android.graphics.Paint.Style.FILL);
		paint.setTextSize(size);
		fontMetrics = paint.getFontMetrics();
	}

	public CsVerticalMonthStat(Context context) {
		this(context, null);
	}

	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		final int w = getMeasuredWidth();
		if (months == null || months.size() < barCount || paint == null) {
			return;
		}
		// Four gaps sit between five columns. For example, a 600 px width gives (600 - 96) / 5 =
		// 100 px bars by integer division, so the columns start at 0, 124, 248, 372 and 496.
		barWidth = (w - 4 * columnGap) / 5;
		for (int i = 0; i < 5; ++i) {
			ObjMonth month = months.get(i);
			int left = i * (barWidth + columnGap);
			// draw the full-height background bar
			paint.setColor(defaultColor);
			canvas.drawRect(left, 0, left + barWidth, barHeight, paint);
			// draw the filled part of the bar by the month's ratio
			paint.setColor(selectedColor);
			// The fill grows up from the bar bottom: a ratio r puts its top at 290 - 290r, so r =
			// 1 fills the whole bar and r = 0 leaves a zero-height rectangle.
			canvas.drawRect(left, barHeight - month.getRatio() * barHeight,
					left + barWidth, barHeight, paint);
			// draw the current amount of the month near the top of the bar
			paint.setColor(Color.BLACK);
			float amountLeft = left
					+ (barWidth - paint.measureText(month.getCurAmount())) / 2;
			// The baseline is one text height plus 6 px below the top, so the amount sits inside
			// the upper end of the bar, centred horizontally by its measured width.
			canvas.drawText(month.getCurAmount(), amountLeft, fontMetrics.descent
					- fontMetrics.ascent + labelOffset, paint);
			// draw the month string below the bar, eg. Sept.
			float monthLeft = left
					+ (barWidth - paint.measureText(month.strMonth)) / 2;
			canvas.drawText(month.strMonth, monthLeft, fontMetrics.descent
					- fontMetrics.ascent + barHeight + labelOffset, paint);

		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);

		int modeH = MeasureSpec.getMode(heightMeasureSpec);
		int sizeH = MeasureSpec.getSize(heightMeasureSpec);
		// The view always asks for 330 px, whatever height the parent offers.
		setMeasuredDimension(width, viewHeight);
	}
}
