/*
 * Touch events feed takeCellAt, which marks cells in taken and appends them to pattern; onDraw
 * reads both, along with the last finger position, to draw rings, dots, joining lines and a
 * trailing line to the finger. pattern and taken must always change together, and clearPattern is
 * the one place that empties both and resets the display mode. A new touch starts with
 * clearPattern, so the previous pattern stays on screen until then, coloured by setDisplayMode. On
 * lifting, the listener receives its own copy of the drawn cells.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedex.lift.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 3x3 pattern the user draws with one finger. The grid is the largest square that fits,
 * centred; a cell is taken when the finger comes within a third of a cell of its centre, and each
 * cell at most once. Lifting the finger hands the cells, in drawing order, to the listener.
 */
public class CSLockPatternView extends View {

    public interface OnPatternListener {
        void onPatternDetected(List<PatternCell> pattern);
    }

    /**
     * Drawing order of the cells; taken below mirrors it so that no cell can be added twice.
     */
    private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(9);
    private final boolean[][] taken = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener listener;
    /**
     * True from a down event until the up event; move and up events outside that span are ignored.
     */
    private boolean drawing;
    private float fingerX, fingerY;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CSLockPatternView(Context context) {
        this(context, null);
    }

    public CSLockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        // Widths are dp converted to pixels; at density 2 this ring stroke is 4 px.
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        circlePaint.setColor(getResources().getColor(R.color.list_split_line));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** "0" to "8" per cell, row * 3 + column, in drawing order. */
    public static String patternToString(List<PatternCell> pattern) {
        StringBuilder sb = new StringBuilder(pattern.size());
        for (PatternCell cell : pattern) {
            // row * 3 + column runs from 0 to 8, so each cell adds one digit; cells (0,0), (1,1),
            // (2,2) give "048".
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Colours the pattern now shown; the next clearPattern or touch goes back to Correct. */
    public void setDisplayMode(DisplayMode displayMode) {
        // Only the colour changes; the pattern stays as it is.
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : taken) {
            Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        drawing = false;
        invalidate();
    }

    private float cellSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Square cells from the smaller side; a 360 x 300 content area gives cells of 100 px.
        return Math.min(w, h) / 3f;
    }

    private float centerX(int column) {
        float cell = cellSize();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        // The spare width is split evenly on both sides: with w 360 and cell 100, column 1 centres
        // at paddingLeft + 30 + 150.
        return getPaddingLeft() + (w - 3 * cell) / 2 + cell * (column + 0.5f);
    }

    private float centerY(int row) {
        float cell = cellSize();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (h - 3 * cell) / 2 + cell * (row + 0.5f);
    }

    private void takeCellAt(float x, float y) {
        // The hit area is a square of ±reach around each centre; below half a cell, those squares
        // cannot overlap, so one point takes at most one cell.
        float reach = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (!taken[row][column] && Math.abs(x - centerX(column)) < reach
                        && Math.abs(y - centerY(row)) < reach) {
                    taken[row][column] = true;
                    pattern.add(new PatternCell(row, column));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Wipes the last pattern and any Wrong colouring before the new stroke starts.
                clearPattern();
                drawing = true;
                takeCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return true;
                }
                // Samples batched into one move are checked in order, so a fast stroke still takes
                // the cells it passed, in the order it passed them.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    takeCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                takeCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return true;
                }
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    // A copy, so that the next clearPattern does not empty the list the listener
                    // holds.
                    listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped without reaching the listener.
                clearPattern();
                return true;
            default:
                return true;
        }
        // Kept for the line from the last taken cell to the finger.
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = getResources().getColor(displayMode == DisplayMode.Wrong ? R.color.nineColor : R.color.oneColor);
        dotPaint.setColor(color);
        linePaint.setColor(color);
        float cell = cellSize();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // The ring's radius equals the hit reach used in takeCellAt.
                canvas.drawCircle(centerX(column), centerY(row), cell / 3, circlePaint);
                if (taken[row][column]) {
                    canvas.drawCircle(centerX(column), centerY(row), cell / 8, dotPaint);
                }
            }
        }
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()),
                    centerX(to.getColumn()), centerY(to.getRow()), linePaint);
        }
        // This trailing line shows only while the finger is down.
        if (drawing && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), fingerX, fingerY, linePaint);
        }
    }
}
