/*
 * Stand-in for the Tencent QQ open SDK (not the real SDK). shareToQzone() sends nothing anywhere
 * and reports success (onComplete with a JSONObject holding ret 0) on the main thread.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QzoneShare {
	public QzoneShare(Context context, QQToken token) {
	}

	public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
	}
}
