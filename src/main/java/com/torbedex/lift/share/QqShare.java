/*
 * Holds a QQ auth instance and the QQ and Qzone share clients built from its token, plus the
 * listener that ShareTask passes to both.
 */
package com.torbedex.lift.share;

import android.app.Activity;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;

/**
 * 封装QQ分享
 *@ClassName   ：QqShare
 */
public final class QqShare{
	QQAuth qqAuth;
	QQShare qqShare;
	QzoneShare qzoneShare;
	IUiListener shareListener = new QqShareListener(this);
	Activity activity;
	public QqShare(Activity activity){
		this.activity = activity;
		// Both share clients take their token from this qqAuth, so it is created first.
		qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this.activity);
		qqShare = new QQShare(this.activity, qqAuth.getQQToken());
		qzoneShare = new QzoneShare(this.activity, qqAuth.getQQToken());
	}
	 
}
