/*
 * Runnable that sends one prepared Bundle through QqShare, to QQ for platform 0 or to Qzone for 1;
 * any other value does nothing.
 */
package com.torbedex.lift.share;

import android.os.Bundle;

/**
 *@ClassName   ：ShareTask
 */
final class ShareTask implements Runnable {

	/**
	 * Platform 0 shares to QQ, 1 to Qzone.
	 */
	ShareTask(QqShare qqShare, Bundle sharePrams, int platform)
	{
		owner = qqShare;
		this.platform = platform;
		// The Bundle is kept by reference, so changes the caller makes before run executes are
		// sent.
		params = sharePrams;
	}
	@Override
	public void run() {
		if (platform == 0) {
			owner.qqShare.shareToQQ(owner.activity, params,
					owner.shareListener);
		} else if (platform == 1) {
			owner.qzoneShare.shareToQzone(owner.activity, params,
					owner.shareListener);
		}
	}

	private final int platform;
	private final Bundle params;
	private final QqShare owner;
}
