/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). A request to the Weibo client.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
	public String transaction;
}
