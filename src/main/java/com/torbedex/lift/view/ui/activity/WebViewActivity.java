/*
 * Shows a web page named by the launching intent, with a title and an optional follow button. Back
 * first walks the page's own history, and leaving the screen blanks and clears the web view.
 */
package com.torbedex.lift.view.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseActivity;

public class WebViewActivity extends BaseActivity {

	private WebView webView;

	// Copies the WeChat account to the clipboard and offers to open WeChat
	static void refresh(WebViewActivity activity) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
		// API 11 and above take a ClipData; older versions fall back to the plain-text setter.
		if (Build.VERSION.SDK_INT >= 11) {
			clipboard.setPrimaryClip(ClipData.newPlainText(null, "exampleapp"));
		} else {
			clipboard.setText("exampleapp");
		}
		new AlertDialog.Builder(activity).setTitle(null)
				.setMessage("复制微信号：exampleapp 成功！\n跳转到微信关注我们吧！")
				.setIcon(null)
				.setNegativeButton(R.string.cancel, new DismissDialogListener2(activity))
				.setPositiveButton(R.string.confirm, new OpenWeChatListener(activity))
				.create().show();
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected final void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(
				new WebBackClickListener(this));
		Bundle localBundle = getIntent().getExtras();
		// With no extras, action stays -1 and the title and address stay null. With extras but no
		// "Action" key, getInt returns 0.
		int action = -1;
		String title = null;
		String url = null;
		if (localBundle != null) {
			action = localBundle.getInt("Action");
			title = localBundle.getString("Title");
			url = localBundle.getString("TargetUrl");
		}
		((TextView) findViewById(R.id.tvTopTitle)).setText(title);
		Button btnTopRightBtn = (Button) findViewById(R.id.btnTopRightBtn);
		// Only Action 1 shows the top-right button, wired to the clipboard dialog in refresh.
		if (action == 1) {
			btnTopRightBtn.setText("关注微信");
			btnTopRightBtn.setVisibility(View.VISIBLE);
			btnTopRightBtn.setOnClickListener(new WebRefreshClickListener(this));
		} else {
			btnTopRightBtn.setVisibility(View.INVISIBLE);
		}
		webView = (WebView) findViewById(R.id.view_1);
		WebSettings localWebSettings = webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setLoadsImagesAutomatically(true);
		// LOAD_NO_CACHE fetches each page from the network instead of the web view's cache.
		localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebClient(this));
		// A null address leaves the web view empty.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	public void onBackPressed() {
		if (this.webView != null) {
			// Loading an empty page before clearing stops the current page before the screen
			// closes.
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearCache(true);
			webView.clearHistory();
			webView.destroyDrawingCache();
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle minstance) {
		super.onCreate(minstance);
		setContentView(R.layout.activity_web_view);
		// The layout is set first because initView looks up its views.
		initView();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the page has history, back goes to the previous page and is consumed, so
		// onBackPressed does not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
