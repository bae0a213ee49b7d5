package com.torbedex.lift.view.widget.confetti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.View;

import com.torbedex.lift.view.listener.VoidCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Confetti falling through the view. A flake that leaves the bottom starts again above the top,
 * until stopping is set; then the flakes fall out, and once the last has gone finishListener is
 * called.
 */
public class ConfettiView extends View {
	public final List<ConfettiFlakes> flakes = new ArrayList<ConfettiFlakes>();
	public boolean stopping;
	public VoidCallback finishListener;
	private final Matrix matrix = new Matrix();
	private long lastTime;

	public ConfettiView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		float seconds = lastTime == 0 ? 0 : (now - lastTime) / 1000f;
		lastTime = now;
		boolean anyShown = false;
		for (ConfettiFlakes flake : flakes) {
			flake.y += flake.speed * seconds;
			flake.rotation += flake.rotationSpeed * seconds;
			if (flake.y > getHeight()) {
				if (stopping) {
					continue;
				}
				flake.y = -flake.bitmap.getHeight();
			}
			anyShown = true;
			matrix.setRotate(flake.rotation, flake.bitmap.getWidth() / 2f, flake.bitmap.getHeight() / 2f);
			matrix.postTranslate(flake.x, flake.y);
			canvas.drawBitmap(flake.bitmap, matrix, null);
		}
		if (anyShown) {
			postInvalidateOnAnimation();
		} else if (stopping && finishListener != null) {
			VoidCallback listener = finishListener;
			finishListener = null;
			listener.onRefresh();
		}
	}
}
