/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). The text of a Weibo share.
 */
package com.sina.weibo.sdk.api;

public final class TextObject {
	public String text;
}
