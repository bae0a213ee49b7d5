/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). The picture of a Weibo share; the stand-in
 * does not keep the bitmap.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public final class ImageObject {
	public void setImageObject(Bitmap bitmap) {
	}
}
