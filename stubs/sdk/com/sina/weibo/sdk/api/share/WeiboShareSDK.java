/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). There is no Weibo client and nothing is sent
 * anywhere; the stand-in answers as an installed client. handleWeiboResponse() reports a share
 * result only for an intent that carries one, as the int extra RESPONSE_ERR_CODE (0 success,
 * 1 canceled, 2 failed), and then returns true; any other intent is not a Weibo result and
 * returns false.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public final class WeiboShareSDK {
	/** The intent extra that carries a Weibo share result code. */
	public static final String RESPONSE_ERR_CODE = "weibo.standin.errCode";

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new StandInApi();
	}

	private static final class StandInApi implements IWeiboShareAPI {
		@Override
		public boolean registerApp() {
			return true;
		}

		@Override
		public boolean isWeiboAppInstalled() {
			return true;
		}

		@Override
		public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
		}

		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra(RESPONSE_ERR_CODE)) {
				return false;
			}
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra(RESPONSE_ERR_CODE, 0);
			handler.onResponse(response);
			return true;
		}
	}
}
