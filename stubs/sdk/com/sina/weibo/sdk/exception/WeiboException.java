/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). The error passed to Weibo listeners.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
