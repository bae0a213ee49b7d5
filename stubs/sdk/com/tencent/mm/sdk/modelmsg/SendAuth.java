/*
 * Stand-in for the WeChat open SDK (not the real SDK). The sign-in response (type 1). The app never
 * sends a WeChat sign-in request, so the stand-in never produces one.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
	private SendAuth() {
	}

	public static class Resp extends BaseResp {
		public String code;

		@Override
		public int getType() {
			return 1;
		}
	}
}
