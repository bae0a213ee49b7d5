/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). Told when the user declines to download the
 * Weibo client; the stand-in answers as an installed client and never asks.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
	void onCancel();
}
