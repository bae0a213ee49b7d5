/*
 * Shows one date from a list at a time, with the day text above the vertical centre and the
 * weekday below it. A horizontal drag steps to the adjacent date, at most once per touch:
 * rightward by at least 20px to the previous date, leftward to the next one. Each actual change
 * redraws the view and reports the new index to the IntCallback. Nothing is drawn until
 * selectedIndex holds a valid index into dates.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedex.lift.view.listener.IntCallback;
import com.torbedex.lift.view.model.bean.DateObj;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;

public class CsPDay extends View {

    public CsPDay(Context paramContext) {
        this(paramContext, null);
    }

    public CsPDay(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public CsPDay(Context context, AttributeSet attributeSet, int paramInt) {
        super(context, attributeSet, paramInt);
        setWillNotDraw(false);
        // Text sizes scale against a 720px-wide reference and replace the field defaults. On a
        // 1080px-wide screen the scale is 1.5, giving 51px day text and 60px weekday text.
        float scale = context.getResources().getDisplayMetrics().widthPixels / 720.0F;
        this.dayTextSize = 34.0F * scale;
        this.weekTextSize = scale * 40.0F;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface callthing = TypefaceUtils.load(context.getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf");
        if (callthing != null) {
            paint.setTypeface(callthing);
        }
    }

    private Paint paint;

    // 星期文字偏移
    private int weekOffset = 10;

    public ArrayList<DateObj> dates;

    /**
     * -1 means no date is selected, and dispatchDraw draws nothing.
     */
    private int selectedIndex = -1;
    // 日期文字大小
    private float dayTextSize = 34F;
    // 星期文字大小
    private float weekTextSize = 40F;

    private Paint.FontMetrics fontMetrics;

    private IntCallback listener;

    // 最小滑动触发距离
    private final int minSwipeDistance = 20;
    // 拖动
    private boolean isDragging;
    // 触摸时的坐标
    private PointF touchDown = new PointF();

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        final int index = selectedIndex;
        if (index < 0 || paint == null || dates == null || dates.size() <= index) {
            return;
        }

        int width = getMeasuredWidth() / 2;
        int height = getMeasuredHeight() / 2;

        DateObj dt = dates.get(index);

        // 黑色和灰色切换
        if (index == dates.size() - 1) {
            paint.setColor(Color.BLACK);
        } else {
            paint.setColor(Color.GRAY);
        }

        paint.setTextSize(dayTextSize);
        fontMetrics = paint.getFontMetrics();
        // The day baseline sits fontMetrics.bottom above the centre, so the day text ends at the
        // centre. The weekday baseline goes half a text height plus weekOffset below the centre: a
        // text height of 40 and an offset of 10 put it 30px below.
        float offsetY = fontMetrics.bottom;
        canvas.drawText(dt.getDayStr(), width, height - offsetY, paint);

        paint.setTextSize(weekTextSize);
        fontMetrics = paint.getFontMetrics();
        float xOffsetY = fontMetrics.descent - fontMetrics.ascent;
        canvas.drawText(dt.getWeekOfDay(), width, height + xOffsetY / 2 + weekOffset, paint);
    }

    public int getCount() {
        return dates != null ? dates.size() : 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // 结束
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            isDragging = false;
            break;
        // 滑动，每次按下只切换一次
        case MotionEvent.ACTION_MOVE:
            // The 20px literal equals minSwipeDistance, and vertical movement is ignored. Clearing
            // isDragging limits each touch to one step, even if the finger keeps moving.
            if (isDragging && dates != null && (event.getX() - touchDown.x) >= 20F) {
                showPrevious();
                isDragging = false;
            } else if (isDragging && dates != null && (event.getX() - touchDown.x) <= -20F) {
                showNext();
                isDragging = false;
            }
            break;
        // 触摸
        case MotionEvent.ACTION_DOWN:
            touchDown.x = event.getX();
            touchDown.y = event.getY();
            isDragging = true;
            break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public void setICallbackPos(IntCallback listener) {
        this.listener = listener;
    }

    /**
     * Unlike showNext and showPrevious, this stores any index without clamping and does not notify
     * the listener. postInvalidate lets it be called from a thread other than the UI thread.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        postInvalidate();
    }
    
    /**
     * 显示下一个日期
     */
    public final void showNext() {
        if (dates == null) {
            return;
        }
        // Clamped to the last index, so at the end nothing changes and no callback fires. From -1
        // the first call selects 0; with an empty list the index stays -1.
        int lastIndex = selectedIndex;
        selectedIndex += 1;
        selectedIndex = Math.min(dates.size() - 1, selectedIndex);
        if (lastIndex != selectedIndex) {
            postInvalidate();
            if (listener != null) {
                listener.onResult(selectedIndex);
            }
        }
    }

    /**
     * 显示上一个日期
     */
    public final void showPrevious() {
        if (dates == null) {
            return;
        }
        // Clamped to 0. From -1 it becomes 0, which counts as a change, so the listener receives
        // 0.
        int lastIndex = selectedIndex;
        selectedIndex -= 1;
        selectedIndex = Math.max(0, selectedIndex);
        if (lastIndex != selectedIndex) {
            postInvalidate();
            if (listener != null) {
                listener.onResult(selectedIndex);
            }
        }
    }
}
