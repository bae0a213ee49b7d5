/*
 * Stand-in for the Tencent QQ open SDK (not the real SDK). The error passed to
 * IUiListener.onError; the stand-in itself never reports one.
 */
package com.tencent.tauth;

public class UiError {
	public String errorMessage;
}
