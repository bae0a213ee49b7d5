/*
 * Stand-in for the Tencent QQ open SDK (not the real SDK). Receives the outcome of a QQ sign-in,
 * profile request or share.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
