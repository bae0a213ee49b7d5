/*
 * Draws an animated bar chart of five monthly values. On each frame, onDraw grows every unfinished
 * bar upward over one second, labels it with its month string and reports running amounts to
 * countListener. It keeps calling invalidate until the fifth bar finishes, and from then on calls
 * onLoadStarted. The bar data lives in the public months list, which holds a ratio, an amount, a
 * label and a finish flag for each month.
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

public class CsGuideV2Statistics extends View {

    // 柱子个数
    private final int barCount = 5;

    // 柱子间隙
    private final int barGap = 20;

    private Paint paint;

    private final int barColor;

    public ArrayList<ObjMonth> months;

    // 动画 总时长
    private final int animDuration = 1000;
    /**
     * Zero means the animation has not started, and the first draw with data stamps the current
     * time. Setting it back to 0 restarts only the timing; the finish flags stay as they are.
     */
    public long startTime = 0;

    private Paint.FontMetrics fontMetrics;

    public boolean finished = false;

    public LoadCallback countListener;

    public CsGuideV2Statistics(Context context) {
        this(context, null);
    }

    public CsGuideV2Statistics(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        barColor = res.getColor(R.color.blue_font_style);
        paint = new Paint();
        Typeface typeface = TypefaceUtils.load(getContext().getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf");
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        int textsize = res.getDimensionPixelOffset(R.dimen.draw_font_size2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textsize);
        fontMetrics = paint.getFontMetrics();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until months holds at least five entries, and entries beyond the fifth
        // are ignored.
        if (paint == null || months == null || months.size() < barCount) {
            return;
        }

        if (0 == startTime) {
            startTime = System.currentTimeMillis();
        }

        // 从0到1 算百分比
        float transPercent = 1;

        int width = getMeasuredWidth();
        // 预留文字位置
        int height = getMeasuredHeight() - 40;

        // 计算得出每根柱子的宽度
        int barWidth = (width - barGap * 4) / barCount;

        int dur = (int) (System.currentTimeMillis() - startTime);

        int sumAmount = 0;

        for (int i = 0; i < barCount; i++) {
            ObjMonth month = months.get(i);

            // 当前数值的高度
            float curHeight = month.getRatio() * height;
            // 看不到的区域
            float invisibleHeight = height - curHeight;
            // 只需要动画展示的高度
            float animHeight;
            if (!month.finish) {
                // Progress rises linearly from 0 to 1 over animDuration. At 250ms, dir = 0.25, so
                // a bar with curHeight 200 has animHeight 150 and its top sits 150px below its
                // final position.
                float dir = dur < animDuration ? dur / (float) animDuration : 1;
                transPercent = dir;
                animHeight = curHeight - curHeight * dir;
            } else {
                // A finished bar is drawn at full height. transPercent keeps the value last set by
                // an earlier unfinished bar in this frame, or 1 if there was none.
                animHeight = 0;
            }

            int marginLeft = i * (barWidth + barGap);

            paint.setColor(barColor);
            canvas.drawRect(marginLeft, invisibleHeight + animHeight, marginLeft + barWidth, height, paint);

            paint.setColor(Color.BLACK);
            float x = marginLeft + (barWidth - paint.measureText(month.strMonth)) / 2;
            // The label's baseline sits one text height below the bottom of the bar, inside the
            // 40px reserved at the bottom of the view.
            canvas.drawText(month.strMonth, x, fontMetrics.descent - fontMetrics.ascent + height, paint);

            // Once a bar reaches full height it is flagged finished and skips the animation on
            // later frames.
            if (animHeight == 0) {
                month.finish = true;
            }

            // 最后一根柱子动画完成即结束
            if (i == barCount - 1 && animHeight == 0) {
                finished = true;
            }

            // Amounts scale with the same progress, so 1200 at 0.25 reports 300. sumAmount adds up
            // the scaled amounts of the five bars within this frame.
            int money = (int) (month.curAmount * transPercent);

            sumAmount += money;

            if (countListener != null) {
                // 只有最后一根柱子回调单月数值，其余为 -1
                countListener.onLoadProgress(i == barCount - 1 ? money : -1, sumAmount);
            }
        }

        // 没动画完成不断刷新
        if (!finished) {
            // Calling invalidate from onDraw schedules the next frame, which drives the animation.
            // Once finished, onLoadStarted is called on every later draw.
            invalidate();
        } else if (countListener != null) {
            countListener.onLoadStarted();
        }
    }

    public void setOnCountLis(LoadCallback lis) {
        countListener = lis;
    }
}
