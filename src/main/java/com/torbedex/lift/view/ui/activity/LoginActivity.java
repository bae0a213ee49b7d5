/*
 * Account login screen. initView fills the fields from the saved account, and login checks them
 * and starts AccountLoginRequest while a dialog shows; onAccountLogin then closes the screen.
 * loginTask blocks a second attempt until clearLoginTask runs, and back and destroy cancel it.
 * Activity results are passed to the two SSO helpers held by LoginManager.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.AccountStorage;
import com.torbedex.lift.LoginManager;
import com.torbedex.lift.R;
import com.torbedex.lift.net.request.AccountLoginRequest;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.ui.BaseActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	EditText accountInput, passwordInput;
	AccountLoginRequest loginTask;
	/**
	 * Bound to the looper of the thread that constructs the activity; messages go to
	 * LoginMessageCallback.
	 */
	Handler handler = new Handler(new LoginMessageCallback(this));
	private Animation shakeAnimation;
	private View.OnClickListener clickListener = new LoginClickListener(this);

	// 动画
	private void shakeView(View v) {
		// Loaded once and reused; onBackPressed cancels and drops it.
		if (shakeAnimation == null) {
			shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		}
		v.startAnimation(shakeAnimation);
	}

	/**
	 * 校验输入并发起账号登录
	 */
	void login() {
		// Ignored while a login is held. A blank account or password shows a toast and shakes that
		// field; the untrimmed text is what gets sent.
		if (loginTask == null) {
			String account = accountInput.getText().toString();
			String password = passwordInput.getText().toString();
			if (account.trim().length() == 0) {
				ToastUtils.showToast(this, R.string.please_valid_account);
				shakeView(accountInput);
			} else if (password.trim().length() == 0) {
				ToastUtils.showToast(this, R.string.please_valid_pwd);
				shakeView(passwordInput);
			} else {
				showDialogRes(R.string.logining).setOnDismissListener(
						new LoginDismissListener(this));
				// A type-0 PlatformObj with these credentials is handed to the result callback.
				PlatformObj po = new PlatformObj(0);
				po.account = account;
				po.password = password;
				loginTask = new AccountLoginRequest(this, new LoginResultCallback(this, po),
						account, password);
				loginTask.execute();
				hideInputMethodManager(accountInput);
			}
		}
	}

	/**
	 * Must run once a login attempt ends, or login ignores every later tap.
	 */
	void clearLoginTask() {
		loginTask = null;
	}

	@Override
	public final void onAccountLogin() {
		onBackPressed();
	}

	@Override
	protected final void initView() {
		((TextView) findViewById(R.id.tvTopTitle))
				.setText(getString(R.string.login));

		accountInput = (EditText) findViewById(R.id.etAccount);
		passwordInput = (EditText) findViewById(R.id.etPassword);

		PlatformObj po = AccountStorage.loadAccount(this);
		// Only saved accounts of type 0 prefill the fields, and a password is filled only when a
		// non-empty account is.
		if (po.loginType == 0) {
			if (po.account.length() > 0) {
				accountInput.setText(po.account);
				if (po.password.length() > 0) {
					passwordInput.setText(po.password);
				}
			}
		}

		// Masks the password whatever input type the layout sets.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);
		findViewById(R.id.tvForgetPass).setOnClickListener(clickListener);
		findViewById(R.id.tvRegister).setOnClickListener(clickListener);
		findViewById(R.id.view_1).setOnClickListener(clickListener);
		findViewById(R.id.view_2).setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to each helper that exists; the request code is not checked here.
		LoginManager lm = LoginManager.getInstance();
		if (lm.weiboLogin != null && lm.weiboLogin.ssoHandler != null) {// 新浪登录返回
			lm.weiboLogin.ssoHandler.authorizeCallBack(requestCode,
					resultCode, data);
		}
		if (lm.qqLogin != null && lm.qqLogin.qqAuth != null) {
			lm.qqLogin.qqAuth.onActivityResult(requestCode, resultCode,
					data);
		}
	}

	@Override
	public void onBackPressed() {
		// Cancels any login and the shake, then closes with exit transition 3.
		if (loginTask != null) {
			loginTask.cancelIfRunning();
			loginTask = null;
		}

		if (shakeAnimation != null) {
			shakeAnimation.cancel();
			shakeAnimation = null;
		}
		this.finish();
		ActivityTransitions.exitTransition(this, (byte) 3);
	}

	@Override
	protected void onDestroy() {
		if (loginTask != null) {
			loginTask.cancelIfRunning();
			loginTask = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initView();
	}
}
