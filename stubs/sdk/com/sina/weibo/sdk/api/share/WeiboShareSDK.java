/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). There is no Weibo client and nothing is sent
 * anywhere; the stand-in answers as an installed client. sendRequest() keeps the text it posts in
 * POSTS, as the client's timeline, and answers a share the way the client does, by starting the
 * sending activity again (single top, so it arrives in onNewIntent) with RESPONSE_ERR_CODE 0
 * (success). handleWeiboResponse() reports a share result only for an intent that carries one, as
 * the int extra RESPONSE_ERR_CODE (0 success, 1 canceled, 2 failed), and then returns true; any
 * other intent is not a Weibo result and returns false.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class WeiboShareSDK {
	/** The intent extra that carries a Weibo share result code. */
	public static final String RESPONSE_ERR_CODE = "weibo.standin.errCode";
	/** The texts the stand-in client has posted, oldest first. */
	public static final List<String> POSTS = new ArrayList<String>();

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new StandInApi(context);
	}

	private static final class StandInApi implements IWeiboShareAPI {
		private final Context context;

		StandInApi(Context context) {
			this.context = context;
		}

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
		public boolean sendRequest(BaseRequest request) {
			if (!(request instanceof SendMultiMessageToWeiboRequest)) {
				return false;
			}
			POSTS.add(((SendMultiMessageToWeiboRequest) request).multiMessage.textObject.text);
			Intent result = new Intent(context, context.getClass());
			result.addFlags(context instanceof Activity ? Intent.FLAG_ACTIVITY_SINGLE_TOP : Intent.FLAG_ACTIVITY_NEW_TASK);
			result.putExtra(RESPONSE_ERR_CODE, 0);
			context.startActivity(result);
			return true;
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
