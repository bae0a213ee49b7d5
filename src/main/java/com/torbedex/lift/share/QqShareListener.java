/*
 * Shows a toast on the owner's activity for each QQ or Qzone share outcome; the error toast
 * appends the SDK's errorMessage.
 */
package com.torbedex.lift.share;

import com.torbedex.lift.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {

	QqShareListener(QqShare qqShare)
	{
		owner = qqShare;
	}
	@Override
	public void onCancel() {
		ToastUtils.showToast(owner.activity,"取消分享 ");
	}
	@Override
	public void onError(UiError e) {
		ToastUtils.showToast(owner.activity,"分享失败: "+ e.errorMessage);
	}
	@Override
	public void onComplete(Object response) {
		// The response is not inspected.
		ToastUtils.showToast(owner.activity,"分享成功");
	}
	private final QqShare owner;
}
