/*
 * Draws a horizontal indicator of six hollow, numbered circles joined by line segments. The number
 * of the current step is drawn in white and the others in the circle colour. onMeasure derives the
 * circle radius from the available width, and onDraw lays the pieces out left to right from that
 * radius. setCurrentTab picks the highlighted step and redraws.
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
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class CsGuideV2BottomCircle extends View {

    private Paint textPaint;

    private Paint linePaint;

    private Paint.FontMetrics fontMetrics;

    private int currentTab;

    private int circleColor;

    private float circleRadius;

    /**
     * Horizontal padding in pixels before the first segment and, by the width formula in
     * onMeasure, after the last one.
     */
    private final int startOffset = 20;

    public CsGuideV2BottomCircle(Context context) {
        super(context);
        initPaints(context);
    }

    public CsGuideV2BottomCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Both paints are built once here. The text size is set later in onDraw because it depends on
     * the radius computed in onMeasure. The font asset is applied only if loading it returns
     * non-null.
     */
    private void initPaints(Context context) {
        Resources res = context.getResources();
        circleColor = res.getColor(R.color.guide_v2_circle);
        // Text
        textPaint = new Paint();
        Typeface typeface = TypefaceUtils.load(context.getAssets(),
                "fonts/fangzheng_lantingkanghei_gbk.ttf");
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Line
        linePaint = new Paint();
        linePaint.setStrokeWidth(3);
        linePaint.setAntiAlias(true);
        linePaint.setColor(circleColor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (linePaint == null || textPaint == null) {
            return;
        }

        float startX = startOffset;
        float startY = getHeight() / 2;

        float circleRadiusPx = circleRadius;

        textPaint.setTextSize(circleRadiusPx);
        fontMetrics = textPaint.getFontMetrics();
        // Centres the digits vertically on the line. With ascent -30 and descent 8, textStartY =
        // startY - 8 + 19 = startY + 11, which puts the middle of the glyph box on startY.
        float textStartY = startY - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;

        // Even indices draw lines and odd indices draw circles, so the row runs line, circle, line
        // and ends with a line. The outer lines (i = 0 and 12) are two radii long, each of the
        // five inner lines is one radius, and each circle spans two radii: 4 + 5 + 12 = 21 radii
        // in all.
        for (int i = 0; i < 13; i++) {
            // 实线
            if (i % 2 == 0) {
                if (i == 0 || i == 12) {
                    canvas.drawLine(startX, startY, startX + circleRadiusPx *
                            2, startY, linePaint);
                    startX += circleRadiusPx * 2;
                } else {
                    canvas.drawLine(startX, startY, startX + circleRadiusPx,
                            startY, linePaint);
                    startX += circleRadiusPx;
                }
            }
            // 空心圈
            else {
                canvas.drawCircle(startX + circleRadiusPx, startY, circleRadiusPx, linePaint);
                // Odd index i maps to step (i - 1) / 2, so i = 1 is step 0 labelled 1 and i = 11
                // is step 5 labelled 6. A currentTab outside 0 to 5 highlights no circle.
                if (currentTab == (i - 1) / 2) {
                    textPaint.setColor(Color.WHITE);
                } else {
                    textPaint.setColor(circleColor);
                }
                canvas.drawText(Integer.toString(((i - 1) / 2 + 1)), startX + circleRadiusPx, textStartY, textPaint);
                startX += circleRadiusPx * 2;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 实线（边缘直线长度加倍） 空心圈，加上左右两边各一个偏移
        circleRadius = (float) (widthSize - startOffset * 2) / 21;
        setMeasuredDimension(widthSize, (int) (circleRadius * 2.2));
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // Invalidates so the new highlight is drawn on the next frame.
        invalidate();
    }
}
