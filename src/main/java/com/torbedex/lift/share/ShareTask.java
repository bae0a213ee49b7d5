package com.torbedex.lift.share;

import android.os.Bundle;

/**
 *@ClassName   ：ShareTask
 */
final class ShareTask implements Runnable {

	/**
	 * The constructor fixes platform at 0, so run() shares to QQ. A value of 1 would route to
	 * Qzone.
	 */
	ShareTask(QqShare qqShare, Bundle sharePrams)
	{
		owner = qqShare;
		platform = 0;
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
