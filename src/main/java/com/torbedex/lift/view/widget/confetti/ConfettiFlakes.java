package com.torbedex.lift.view.widget.confetti;

import android.graphics.Bitmap;

import java.util.Random;

/** One piece of confetti: where it is, how fast it falls and turns, and its picture. */
public final class ConfettiFlakes {
	private static final Random RANDOM = new Random();

	float x;
	float y;
	/** Falling speed in pixels per second. */
	float speed;
	float rotation;
	/** Turning speed in degrees per second. */
	float rotationSpeed;
	final Bitmap bitmap;

	private ConfettiFlakes(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** A flake at a random place across the width, above the top of a view of that height. */
	public static ConfettiFlakes createFlake(int width, int height, Bitmap bitmap) {
		ConfettiFlakes flake = new ConfettiFlakes(bitmap);
		flake.x = RANDOM.nextFloat() * (width - bitmap.getWidth());
		flake.y = -bitmap.getHeight() - RANDOM.nextFloat() * height;
		flake.speed = height / 4f + RANDOM.nextFloat() * height / 2f;
		flake.rotation = RANDOM.nextFloat() * 360;
		flake.rotationSpeed = RANDOM.nextFloat() * 180 - 90;
		return flake;
	}
}
