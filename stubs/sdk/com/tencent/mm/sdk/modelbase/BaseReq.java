/*
 * Stand-in for the WeChat open SDK (not the real SDK). A request sent through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
