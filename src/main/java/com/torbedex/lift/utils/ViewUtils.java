package com.torbedex.lift.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view's background from a drawable or a bitmap.
 */
public final class ViewUtils {

	public static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	public static void setBackground(View view, Bitmap bitmap) {
		setBackground(view, new BitmapDrawable(view.getResources(), bitmap));
	}

	private ViewUtils() {
	}
}
