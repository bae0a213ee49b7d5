/*
 * Stand-in for the WeChat open SDK (not the real SDK). The shared message: its title and
 * description; the stand-in keeps neither the media object nor the thumbnail.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
	public interface IMediaObject {
	}

	public String title;
	public String description;

	public WXMediaMessage(IMediaObject mediaObject) {
	}

	public void setThumbImage(Bitmap bitmap) {
	}
}
