/*
 * A read-only 3x3 preview of a lock pattern. Each dot whose index is row times 3 plus column is in
 * selectedDots is drawn filled, and every other dot is drawn as a dashed outline in the same
 * colour. The dot radius comes from a dimension resource. The gap between dots equals one
 * diameter, so onMeasure and dispatchDraw must agree on that spacing. setPatternList replaces the
 * selection and redraws.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.torbedex.lift.R;

import java.util.List;

public class CSDotLock extends View {

    private final int rowCount = 3, columnCount = 3;
    private int cellSize, circleRadius;

    private Paint fillPaint = new Paint(), strokePaint = new Paint();

    /**
     * Keys 0 to 8 stand for the dots. The stored value only marks presence, so a repeated cell
     * maps to one key.
     */
    private SparseArray<Integer> selectedDots = new SparseArray<>(9);

    public CSDotLock(Context context) {
        this(context, null);
    }

    public CSDotLock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSDotLock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor init is skipped, leaving the radius at 0. The view then measures
        // only its padding and draws zero-size circles.
        if (isInEditMode()) return;

        setWillNotDraw(false);

        initPaints();
    }

    private void initPaints() {
        fillPaint.setColor(getResources().getColor(R.color.oneColor));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        strokePaint.setColor(getResources().getColor(R.color.oneColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        // A dash of 2 on and 2 off with a phase of 1 gives the unselected dots a dotted ring.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{2, 2, 2, 2}, 1));

        circleRadius = getResources().getDimensionPixelSize(R.dimen.lock_pattern_small_circle_radius);
        cellSize = circleRadius * 2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        for (int i = 0; i < rowCount; i++) {
            // Each row step is cellSize plus a diameter, which is four radii. Example with radius
            // 10: the centres sit at padding plus 10, 50 and 90.
            int blockTop = getPaddingTop() + i * cellSize + i * circleRadius * 2;
            int centerY = blockTop + circleRadius;
            for (int j = 0; j < columnCount; j++) {
                int blockLeft = getPaddingLeft() + j * cellSize + j * circleRadius * 2;
                int centerX = blockLeft + circleRadius;

                int patternId = i * columnCount + j;
                Integer selected = selectedDots.get(patternId);
                if (selected != null) {
                    canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);
                } else {
                    canvas.drawCircle(centerX, centerY, circleRadius, strokePaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. With radius 10 the width is 3*20 + 2*20 = 100, which ends
        // exactly at the last circle's right edge (90 + 10).
        int width = columnCount * 2 * circleRadius + (columnCount - 1) * cellSize;
        int height = rowCount * 2 * circleRadius + (rowCount - 1) * cellSize;
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

    public void setPatternList(List<PatternCell> patternList) {
        selectedDots.clear();
        if (patternList != null) {
            int count = patternList.size();
            for (int i = 0; i < count; i++) {
                PatternCell cell = patternList.get(i);
                // Example: row 1, column 2 maps to index 5. A null list clears every dot.
                selectedDots.put(cell.getRow() * 3 + cell.getColumn(), 1);
            }
        }
        invalidate();
    }
}
