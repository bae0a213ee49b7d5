/*
 * Draws a two-colour bar comparing two amounts. The left colour grows from the left edge toward
 * its share of the width, and the fixed pink grows from the right edge toward the rest. Both are
 * scaled by progress, so at progress 1 they meet at ratio times width.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedex.lift.R;

public class CSContrastProgress extends View {

    private Paint paint;

    private int leftColor, rightColor;

    private float ratio;
    private float progress;

    public CSContrastProgress(Context context) {
        this(context, null);
    }

    public CSContrastProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSContrastProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);

        initColors();
    }

    private void initColors() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        leftColor = getResources().getColor(R.color.oneColor);
        rightColor = Color.rgb(251, 99, 166);
    }

    /**
     * Example: left 30 and right 10 give a ratio of 0.75. No invalidate happens here, so the new
     * ratio shows on the next draw, for instance after setProgress.
     */
    public void setRatio(float left, float right) {
        ratio = (left / (left + right));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth(), h = getHeight();

        // Example: width 200, ratio 0.75, progress 0.5. leftWidth is 150, so the left bar spans 0
        // to 75. remain is 50, so the threshold is 175 and the right bar spans 175 to 200.
        int leftWidth = Math.round(ratio * w);
        paint.setColor(leftColor);
        canvas.drawRect(0, 0, Math.round(leftWidth * progress), h, paint);

        paint.setColor(rightColor);
        int remain = w - leftWidth;
        int threshold = w - Math.round(progress * remain);
        canvas.drawRect(threshold, 0, w, h, paint);
    }

    public void setProgress(float progress) {
        this.progress = progress;

        invalidate();
    }
}
