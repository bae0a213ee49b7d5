/*
 * Base for activities that host support fragments, with its own progress dialog, Calligraphy font
 * wrapping, Umeng session tracking and a GlobalActionReceiver. BaseFragment.launchActivity casts
 * its host to this type, so fragments that use those helpers must live in one of these activities.
 * Unlike BaseActivity it has no gesture handling. Both its exit-app callback and Back finish
 * without dismissing the dialog, which leaves that to onDestroy.
 */
package com.torbedex.lift.view.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.LoadingDialogs;
import com.torbedex.lift.view.listener.GlobalActionReceiver;
import com.torbedex.lift.view.listener.ReceiverCallback;
import com.torbedex.lift.view.model.UserSession;
import com.umeng.analytics.MobclickAgent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 功能：Activity基类
 */
public class BaseFragmentActivity extends FragmentActivity implements ReceiverCallback {

	/** 加载对话框 */
	private ProgressDialog progressDialog;
	/**
	 * Created in onCreate and unregistered in onDestroy.
	 */
	public GlobalActionReceiver actionReceiver;

	/**
	 * 显示对话框
	 * 
	 * @param msg
	 *            对话框文字
	 * @param cancel
	 *            是否可以取消显示
	 */
	public final ProgressDialog showDialog(String msg, boolean cancel) {
		dismissDialog();// 排除已有的对话框
		// Each call replaces any earlier dialog, so at most one is held.
		progressDialog = LoadingDialogs.showLoadingDialog(this, msg, cancel);
		return progressDialog;
	}

	/**
	 * 显示对话框（资源ID方式）
	 * 
	 * @param ResId
	 *            对话框文字资源ID
	 */
	public final ProgressDialog showDialogRes(int ResId) {
		return showDialog(getString(ResId), true);
	}

	@Override
	public final void onMessageCallback(int countMessageUnRead,
			Object MessageLast) {
		/** do nothing */
	}

	@Override
	public void onNetworkChanged(ConnectionState value) {
		/** do nothing */
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created with this activity as its callback target.
		actionReceiver = new GlobalActionReceiver(this);
	}

	@Override
	public final void onExitApp() {
		// Finishes without an exit transition, unlike onBackPressed.
		finish();
	}

	@Override
	public void onAccountExit() {
	}

	@Override
	public void onAccountLogin() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// 加载用户信息
		UserSession.getInstance();
		UserSession.loadFromPrefs(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (actionReceiver != null) {
			actionReceiver.unregister();
		}
		// The dialog is dismissed here because Back and exit-app both finish without dismissing
		// it.
		dismissDialog();
	}

	/** 销毁对话框 */
	final public void dismissDialog() {
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		ActivityTransitions.exitTransition(this, (byte) 2);
	}

}
