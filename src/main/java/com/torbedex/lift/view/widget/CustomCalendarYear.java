/*
 * Draws one month as a seven-column grid: a row of weekday labels followed by up to six rows of
 * day numbers. Each checked day gets a rounded colored block behind it, and today's number gets a
 * highlight color. fillDays must run before anything appears, since it builds the 42-cell day
 * array from a Calendar and chooses the weekday labels, while checkedDays and todayDay are set by
 * the caller. Both constructors read three pixel dimensions and then call initPaints, which copies
 * them into the mutable sizes used while drawing.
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
import android.util.SparseIntArray;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.CalendarStrings;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.Calendar;

public class CustomCalendarYear extends View {
	private int highlightColor;
	private Paint textPaint;
	private int[] dayNumbers;
	private final int columnCount = 7;
	private Paint circlePaint;
	// list of checked days.
	public SparseIntArray checkedDays;
	public int todayDay;
	private final int cellCount = 42;
	private Paint.FontMetrics fontMetrics;
	public float cellDiameter;
	public float fontSize;
	private String[] weekLabels;
	private RectF cellRect = new RectF();
	public float cellRadius;
	public final float gridRadian;
	public final float gridDiameter;
	public final float gridFontSize;

	public CustomCalendarYear(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = context.getResources();
		// Final fields can only be assigned in a constructor, so each constructor repeats these
		// reads before initPaints copies them.
		gridRadian = resources.getDimensionPixelOffset(R.dimen.draw_grid_radian);
		gridDiameter = resources.getDimensionPixelOffset(R.dimen.draw_grid_diameter);
		gridFontSize = resources.getDimensionPixelOffset(R.dimen.draw_font_size);
		initPaints(context);
	}

	public CustomCalendarYear(Context context) {
		super(context);
		Resources resources = context.getResources();
		gridRadian = resources.getDimensionPixelOffset(R.dimen.draw_grid_radian);
		gridDiameter = resources.getDimensionPixelOffset(R.dimen.draw_grid_diameter);
		gridFontSize = resources.getDimensionPixelOffset(R.dimen.draw_font_size);
		initPaints(context);
	}

	public static int getTodayOfMonth(int monthOfyear) {
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH is zero-based and the year is not compared, so the argument must be a
		// zero-based month, and the same month of any year matches.
		int month = today.get(Calendar.MONTH);
		// Any other month returns 0, which matches no day cell and makes onDraw skip the
		// highlight.
		if (monthOfyear == month)
			return today.get(Calendar.DAY_OF_MONTH);
		else
			return 0;
	}

	// init calendar Paints when construct the instance.
	private void initPaints(Context context) {
		cellRadius = gridRadian;
		cellDiameter = gridDiameter;
		fontSize = gridFontSize;
		Resources resources = context.getResources();
		highlightColor = resources.getColor(R.color.stat_sel_color1);
		textPaint = new Paint();
		Typeface fontType = TypefaceUtils.load(context.getAssets(), "fonts/"
				+ "fangzheng_lantingkanghei_gbk.ttf");
		if (fontType != null)
			textPaint.setTypeface(fontType);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(fontSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		fontMetrics = textPaint.getFontMetrics();

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(resources.getColor(R.color.blue_font_style));
		circlePaint.setStyle(Paint.Style.FILL);
	}

	// fill the calendar with day of month from the given calendar instance.
	public final void fillDays(Calendar calendar, ChoiceMode choiceMode) {
		// A fresh array, so a reused view keeps no days of the month it showed before.
		dayNumbers = new int[cellCount];
		// The given date is taken as day 1 of the month: its weekday places day 1, and adding a
		// month then subtracting a day lands on the month's last day. The passed Calendar is left
		// changed.
		int firstDay = calendar.get(Calendar.DAY_OF_WEEK);
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DATE, -1);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		int curDayNumber = 1;
		// With Calendar.SUNDAY = 1, a month starting on a Wednesday (4) with 30 days fills cells 3
		// to 32 with 1 to 30, and the cells before and after stay 0.
		for (int i = firstDay - 1; i < firstDay + dayOfMonth - 1; i++) {
			dayNumbers[i] = curDayNumber++;
		}
		if (choiceMode == ChoiceMode.SINGLETON) {
			weekLabels = CalendarStrings.WEEK_LABELS_SINGLETON;
		} else
			weekLabels = CalendarStrings.WEEK_LABELS_DEFAULT;
	}

	// override onDraw to draw the rect/text of calendar and the marker of every
	// selected day.
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (textPaint == null || dayNumbers == null) {
			return;
		}
		// cell sizes use integer division of the view size
		float cellWidth = getWidth() / columnCount;
		// Seven rows of equal height: the weekday row plus six day rows, enough for the 42 cells.
		float cellHeight = getHeight() / columnCount;
		textPaint.setTextSize(fontSize);
		// Centres text in a cell as half the cell height plus half the text height minus the
		// descent. For example, cellHeight 70, ascent -20 and descent 5 give 35 + 12.5 - 5 = 42.5.
		float baseY = (cellHeight / 2)
				- fontMetrics.descent
				+ (fontMetrics.descent - fontMetrics.ascent) / 2;
		// draw week row first
		for (int i = 0; i < columnCount; ++i) {
			float baseX = i * cellWidth + (cellWidth / 2);
			// The first and last columns are gray, and weekLabels must hold seven entries.
			if (i % 7 == 0 || i % 7 == 6) {
				textPaint.setColor(Color.GRAY);
			} else
				textPaint.setColor(Color.BLACK);
			canvas.drawText(weekLabels[i], baseX, baseY, textPaint);
		}
		// vertical offset of the current row of days
		float rowTop = 0;
		// draw day of month label
		for (int i = 0; i < cellCount; ++i) {
			// curRow holds the column, 0 to 6, of cell i within its week.
			int curRow = i % 7;
			String strDay = Integer.toString(dayNumbers[i]);
			if (dayNumbers[i] == 0) {
				if (curRow == 0) {
					// Each cell in column 0 moves down one row even when empty, so the first day
					// row sits one cell height below the weekday row.
					rowTop += cellHeight;
				}
			} else {
				float baseX = curRow * cellWidth + (cellWidth / 2);
				if (curRow == 0) {
					rowTop += cellHeight;
					textPaint.setColor(Color.GRAY);
				} else if (curRow == 6) {
					textPaint.setColor(Color.GRAY);
				} else
					textPaint.setColor(Color.BLACK);
				// draw a rounded block to mark the day that punched.
				if (checkedDays != null
						&& checkedDays.indexOfKey(dayNumbers[i]) >= 0) {
					// Reached only when the day number is a key of checkedDays, and the stored
					// values are not read. The block is a cellDiameter square centred in the cell
					// and rounded by cellRadius.
					cellRect.left = curRow * cellWidth + (cellWidth - cellDiameter)
							/ 2;
					cellRect.right = cellRect.left + cellDiameter;
					cellRect.top = (cellHeight - cellDiameter) / 2 + rowTop;
					cellRect.bottom = cellRect.top + cellDiameter;
					canvas.drawRoundRect(cellRect, cellRadius, cellRadius, circlePaint);
					// draw in white if it selected
					textPaint.setColor(Color.WHITE);
				}
				// highlight today
				if (todayDay != 0 && todayDay == dayNumbers[i]) {
					// This runs after the checked-day step, so today's highlight color overrides
					// the white text of a checked day.
					textPaint.setColor(highlightColor);
				}
				canvas.drawText(strDay, baseX, baseY + rowTop, textPaint);
			}
		}
	}

	public void setCheckArray(SparseIntArray checkArray) {
		// Stores the given array itself and does not call invalidate, so a redraw must be
		// requested separately.
		checkedDays = checkArray;
	}
}
