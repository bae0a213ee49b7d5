package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedex.lift.view.model.bean.HabitMyself;

/**
 * Custom view to display punch record for current or latest week
 */
@Deprecated
public class HorizonDaysBar extends View {
	private HabitMyself habit;
	private Paint strokePaint, fillPaint;
	private final int dotRadius = 20;

	public HorizonDaysBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public HorizonDaysBar(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		if (strokePaint == null)
			strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.RED);
		strokePaint.setStyle(Paint.Style.STROKE);
		if (fillPaint == null)
			fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.RED);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// nothing to draw without the habit's days
		if (habit == null || habit.Days == null)
			return;
		final int punchLen = habit.Days.size();
		// only a week of seven days is drawn
		if (punchLen != 7) {
			return;
		}
		// Each day gets a slot one seventh of the width, centered at odd multiples of dotGap; e.g.
		// 700 px gives dotGap 50 and centers at 50, 150, ..., 650.
		final int dotGap = getWidth() / 7 / 2;
		int centerY = getHeight() / 2;
		int centerX = dotGap;
		for (int i = 0; i < punchLen; ++i) {
			if (habit.isCheck(i)) {
				// filled red circle for a punched day
				canvas.drawCircle(centerX, centerY, dotRadius, fillPaint);
			} else {
				// red outline circle for a day not punched
				canvas.drawCircle(centerX, centerY, dotRadius, strokePaint);

			}
			// The last day draws no connector. Others join circle edge to circle edge, e.g. from x
			// 70 to 130 with dotGap 50 and radius 20.
			if (i + 1 < punchLen) {
				// connect to the next day with a line
				canvas.drawLine(centerX + dotRadius, centerY, centerX + 2
						* dotGap - dotRadius, centerY, strokePaint);
				centerX += 2 * dotGap;
			}
		}
	}
}
