/*
 * Stand-in for the WeChat open SDK (not the real SDK). There is no WeChat client; the stand-in
 * answers as an installed client whose API level supports timeline sharing, so the app's share
 * path runs. sendReq() sends nothing anywhere: for a share request (SendMessageToWX.Req) it
 * answers success the way WeChat answers, by starting the app's <package>.wxapi.WXEntryActivity
 * with the response in the intent extras; handleIntent() turns those extras back into a
 * SendMessageToWX.Resp (errCode ERR_OK, same transaction) and hands it to onResp. Intents without
 * those extras are not WeChat results: handleIntent() returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
	private static final String EXTRA_TYPE = "wx.standin.type";
	private static final String EXTRA_ERR_CODE = "wx.standin.errCode";
	private static final String EXTRA_TRANSACTION = "wx.standin.transaction";
	/** The API level the stand-in client reports; it is high enough for timeline sharing. */
	private static final int SUPPORTED_API = 0x21020001;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInApi(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInApi(context);
	}

	private static final class StandInApi implements IWXAPI {
		private final Context context;

		StandInApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			return SUPPORTED_API;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof SendMessageToWX.Req)) {
				return false;
			}
			String pkg = context.getPackageName();
			Intent result = new Intent();
			result.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
			result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			result.putExtra(EXTRA_TYPE, req.getType());
			result.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			result.putExtra(EXTRA_TRANSACTION, req.transaction);
			try {
				context.startActivity(result);
			} catch (ActivityNotFoundException e) {
				return false;
			}
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
				return false;
			}
			SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
