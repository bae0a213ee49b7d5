/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). The picture of a Weibo share; the stand-in
 * keeps the bitmap as given.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public final class ImageObject {
	public Bitmap image;

	public void setImageObject(Bitmap bitmap) {
		image = bitmap;
	}
}
