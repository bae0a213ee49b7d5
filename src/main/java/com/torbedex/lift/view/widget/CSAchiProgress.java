/*
 * Draws a pie wedge cut from the achi_progress_bar image. The wedge starts at twelve o'clock and
 * sweeps clockwise by progressAngle degrees. onSizeChanged scales the image to fit the view,
 * centred with its aspect ratio kept, and uses it as a shader. It then sets arcBounds to the
 * image's mapped rectangle, so the wedge covers the image exactly. Until the first size change
 * arcBounds is empty, so nothing is drawn.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedex.lift.R;

public class CSAchiProgress extends LinearLayout {

    private Bitmap progressBitmap;
    private RectF arcBounds;
    private float progressAngle;
    private Paint progressPaint, trackPaint;

    public CSAchiProgress(Context context) {
        this(context, null);
    }

    public CSAchiProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSAchiProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // LinearLayout skips onDraw by default. This flag lets the wedge be drawn.
        setWillNotDraw(false);

        initProgress();
    }

    private void initProgress() {
        progressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.achi_progress_bar);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A start of -90 puts zero at the top. useCenter true closes the arc to the centre,
        // forming a filled wedge.
        canvas.drawArc(arcBounds, -90, progressAngle, true, progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Matrix matrix = new Matrix();
        RectF bmpRect = new RectF(0f, 0f, progressBitmap.getWidth(), progressBitmap.getHeight());
        RectF viewRect = new RectF(0f, 0f, w, h);
        // Example: a 100x50 image in a 200x200 view scales by 2 to 200x100 and is centred
        // vertically, so arcBounds becomes (0, 50, 200, 150).
        matrix.setRectToRect(bmpRect, viewRect, Matrix.ScaleToFit.CENTER);
        BitmapShader shader = new BitmapShader(progressBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        progressPaint.setShader(shader);
        matrix.mapRect(arcBounds, bmpRect);
    }

    /**
     * Each call stores the angle and invalidates, so the wedge is redrawn with the new sweep.
     */
    public void setProgressAngle(float progressAngle) {
        this.progressAngle = progressAngle;

        // The angle is wrapped into one turn, so 450 becomes 90; a full turn (100 percent) stays full.
        if (this.progressAngle > 360) this.progressAngle %= 360;

        invalidate();
    }
}
