package com.torbedex.lift.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One star of a CSAchieveStarEffect: it flies from (startX, startY) to (endX, endY) in duration
 * ms, fading out on the way, and then starts again.
 */
final class StarParticle {
	final CSAchieveStarEffect owner;
	int startX;
	int startY;
	int endX;
	int endY;
	int bitmapWidth;
	int bitmapHeight;
	int duration;
	float distance;
	Bitmap bitmap;
	private long startTime;

	StarParticle(CSAchieveStarEffect owner) {
		this.owner = owner;
	}

	/** Draws the star where it is at time now (ms); the first call starts its flight. */
	void draw(Canvas canvas, long now) {
		if (bitmap == null) {
			return;
		}
		if (startTime == 0) {
			startTime = now;
		}
		float t = (now - startTime) % duration / (float) duration;
		float x = startX + (endX - startX) * t - bitmapWidth / 2f;
		float y = startY + (endY - startY) * t - bitmapHeight / 2f;
		owner.paint.setAlpha((int) (255 * (1 - t)));
		canvas.drawBitmap(bitmap, x, y, owner.paint);
	}

	void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
