/*
 * Shows a burst of four star images flying out from the view's centre. Each size change rebuilds
 * the four StarParticle objects. Each star gets a random angle: the star image is rotated by that
 * angle, and its end point lies along the same direction at three quarters of the smaller
 * half-size. Each star also gets a random duration. onDraw passes the current time to each
 * particle and invalidates again, so frames keep coming while any star exists. recycleStars
 * recycles and removes them, which ends the loop at the next draw.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedex.lift.R;

import java.util.ArrayList;
import java.util.Random;

public class CSAchieveStarEffect extends View {
    Paint paint;

    private final int starCount = 4;
    /**
     * Capacity is sized to the four stars built on each size change.
     */
    private ArrayList<StarParticle> stars = new ArrayList<>(starCount);

    int centerX, centerY;
    Random random = new Random();
    Matrix rotationMatrix = new Matrix();

    public CSAchieveStarEffect(Context context) {
        this(context, null);
    }

    public CSAchieveStarEffect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSAchieveStarEffect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void recycleStars() {
        int count = stars.size();
        if (count == 0) return;
        for (int i = 0; i < count; i++) {
            stars.get(i).recycle();
        }
        stars.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = stars.size();
        // With no stars this returns before invalidate, which is what stops the redraw loop.
        if (count == 0) return;

        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            stars.get(i).draw(canvas, now);
        }
        // Keep redrawing while stars are present
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero width or height would give a zero radius, so stars are only built once the view
        // has a real size.
        if (w == 0 || h == 0) return;

        Bitmap starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.achieve_star);
        int bitmapWidth = starBitmap.getWidth();
        int bitmapHeight = starBitmap.getHeight();
        centerX = w / 2;
        centerY = h / 2;
        // Example: a 300x200 view gives centre (150, 100) and maxRadius 100, so distance is 75. At
        // angle 90 the offset is (0, 75) and the star ends at (150, 175), below the centre because
        // screen y grows downward.
        float maxRadius = Math.min(centerX, centerY);

        stars.clear();
        for (int i = 0; i < starCount; i++) {
            // nextInt(361) yields 0 to 360 inclusive.
            int angle = random.nextInt(361);
            // Pivoting on the image centre rotates the star in place by the same angle it travels
            // along.
            rotationMatrix.setRotate(angle, bitmapWidth / 2, bitmapHeight / 2);

            double radian = Math.toRadians(angle);
            StarParticle star = new StarParticle(this);
            star.startX = centerX;
            star.startY = centerY;
            star.bitmapWidth = bitmapWidth;
            star.bitmapHeight = bitmapHeight;
            star.distance = 0.75f * maxRadius;
            // Duration is 300 to 799 ms.
            star.duration = random.nextInt(500) + 300;

            int offsetX = (int) (Math.cos(radian) * star.distance);
            int offsetY = (int) (Math.sin(radian) * star.distance);
            star.endX = offsetX + centerX;
            star.endY = centerY + offsetY;
            // Each star owns its own rotated copy, which recycleStars later releases through the
            // particle.
            star.bitmap = Bitmap.createBitmap(starBitmap, 0, 0, bitmapWidth, bitmapHeight, rotationMatrix, false);
            stars.add(star);
        }
    }
}
