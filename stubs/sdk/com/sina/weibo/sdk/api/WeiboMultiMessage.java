/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). The content of a Weibo share: its text and
 * its picture.
 */
package com.sina.weibo.sdk.api;

public final class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
