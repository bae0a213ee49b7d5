/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the delivered intent to the IWXAPI,
 * which calls back onReq or onResp on this activity. onResp logs the result, chooses a toast
 * message from the error code, shows it and finishes, so each response produces one toast and
 * closes the screen.
 */
package com.torbedex.lift.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.LogUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.handleIntent(this.getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() returning the newest one when this
		// activity instance is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests coming from WeChat are not handled
		req.getType();
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.log("openid = " + resp.openId);
		// Type 1 is the response to an auth request
		if (resp.getType() == 1) {
			LogUtils.log("code = " + ((SendAuth.Resp) resp).code);
		}
		LogUtils.log("微信结果分享结果===" + resp.errCode + ", " + resp.errStr + ", " + resp.transaction + ", " + resp.getType());
		// Starts as share_fail, so -4 and any error code not matched below show the failure
		// message.
		int message = R.string.share_fail;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			message = R.string.share_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			message = R.string.canceled;
			break;
		case -4:
			message = R.string.share_fail;
			break;
		}
		ToastUtils.showToast(this, message);
		finish();
	}

}
