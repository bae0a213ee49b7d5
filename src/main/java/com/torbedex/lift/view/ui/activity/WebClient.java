/*
 * Loads followed links inside the same WebView and cancels any page whose SSL check reports an
 * error; page start and finish only fall through to the default behaviour.
 */
package com.torbedex.lift.view.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView的客户端，在当前视图中加载链接
 */
final class WebClient extends WebViewClient {
	WebClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl tells WebView the app handled the URL itself, so no outside
		// app is launched for it.
		view.loadUrl(url);
		return true;
	}
	
	final WebViewActivity activity;
}
