/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). The result of a Weibo share: errCode 0 is
 * success, 1 canceled, 2 failed.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
}
