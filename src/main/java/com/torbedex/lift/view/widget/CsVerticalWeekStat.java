/*
 * Draws five columns of up to seven rounded blocks each. A column's value sets how many of its
 * bottom blocks take the selected color, and the rest above stay in the default color, with an
 * optional text label below each column. The caller sets weekValues, which needs at least five
 * entries before anything is drawn, and may set labels. The constructor derives the view's fixed
 * height from the font metrics and seven block rows, and onMeasure reports that height with the
 * offered width.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.torbedex.lift.R;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;

/**
 * Displays the punch status of five columns as stacked rect blocks.
 */
public class CsVerticalWeekStat extends View {

	private final int columnCount = 5;
	private final int maxBlocks = 7;
	private Paint paint;
	private final int columnGap = 24;
	private final int blockHeight = 16;
	private final int blockGap = 12;
	private final int cornerRadian = 6;
	private int blockWidth = 0;
	private final RectF cellRect = new RectF();
	private Paint.FontMetrics fontMetrics;
	// record data for 5 columns
	public ArrayList<Integer> weekValues;

	public ArrayList<String> labels;

	private final int defaultColor;

	private final int selectedColor;
	private int totalHeight;

	public CsVerticalWeekStat(Context context) {
		this(context, null);
	}

	public CsVerticalWeekStat(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = context.getResources();
		defaultColor = resources.getColor(R.color.stat_def_color);
		selectedColor = resources.getColor(R.color.stat_sel_color1);
		paint = new Paint();
		Typeface fontType = TypefaceUtils.load(getContext().getAssets(), "fonts/"
				+ "fangzheng_lantingkanghei_gbk.ttf");
		if (fontType != null)
			paint.setTypeface(fontType);
		int textSize = context.getResources().getDimensionPixelOffset(
				R.dimen.draw_font_size2);
		paint.setAntiAlias(true);
		paint.setStyle(android.graphics.Paint.Style.FILL);
		paint.setTextSize(textSize);
		fontMetrics = paint.getFontMetrics();
		// One text line plus seven rows of 16 px blocks with 12 px gaps, which is the text height
		// plus 196 px.
		totalHeight = (int) (fontMetrics.descent - fontMetrics.ascent)
				+ maxBlocks * (blockGap + blockHeight);
	}

	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (weekValues == null || weekValues.size() < columnCount) {
			return;
		}
		final int width = getMeasuredWidth();
		if (paint == null) {
			return;
		}
		blockWidth = (width - 4 * columnGap) / 5;
		for (int i = 0; i < 5; ++i) {
			// Values above seven are capped, so a column never grows past the measured height.
			int curCount = Math.min(maxBlocks, weekValues.get(i));
			// Empty blocks are drawn first from the top, which leaves the selected blocks stacked
			// at the bottom. For example, a value of 3 gives four default blocks at tops 0, 28, 56
			// and 84, and three selected blocks at 112, 140 and 168.
			int preCount = maxBlocks - curCount;
			int left = i * (blockWidth + columnGap);
			int top = 0;
			// draw the default-colored blocks first
			for (int j = 0; j < preCount; ++j) {
				paint.setColor(defaultColor);
				cellRect.left = left;
				cellRect.top = top;
				cellRect.right = left + blockWidth;
				cellRect.bottom = top + blockHeight;
				canvas.drawRoundRect(cellRect, cornerRadian, cornerRadian, paint);
				top += blockGap + blockHeight;
			}
			// draw cur count blocks in the selected color
			for (int j = 0; j < curCount; ++j) {
				paint.setColor(selectedColor);
				cellRect.left = left;
				cellRect.top = top;
				cellRect.right = left + blockWidth;
				cellRect.bottom = top + blockHeight;
				canvas.drawRoundRect(cellRect, cornerRadian, cornerRadian, paint);
				top += blockGap + blockHeight;
			}
			// draw the label below the column
			if (labels != null) {
				// When labels is set it must hold at least five entries, since one is read per
				// column.
				String label = labels.get(i);
				paint.setColor(Color.BLACK);
				float leftText = left
						+ (blockWidth - paint.measureText(label)) / 2;
				// After seven blocks top is 196, so the baseline lands one text height below the
				// last block, raised by the 6 px corner radius.
				canvas.drawText(label, leftText, top + fontMetrics.descent
						- fontMetrics.ascent - cornerRadian, paint);
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);

		int modeH = MeasureSpec.getMode(heightMeasureSpec);
		int sizeH = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, totalHeight);
	}
}
