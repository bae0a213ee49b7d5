/*
 * Base for the app's fragments, mirroring the activity base with a progress dialog, login check,
 * error toasts and activity launches routed through the host activity. hostActivity is set in
 * onAttach and cleared in onDetach, and the helpers that need a context read it. Launches require
 * the host to be a BaseFragmentActivity and go through startActivityFromFragment, so results come
 * back to this fragment. Subclasses supply their view through the one-argument onCreateView, and
 * the dialog is dismissed in onDestroy.
 */
package com.torbedex.lift.view.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.LoadingDialogs;
import com.torbedex.lift.utils.LogUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.ui.activity.LoginActivity;

/**
 * 功能：Fragment基类
 */
public class BaseFragment extends Fragment {

	/** 加载对话框 */
	public ProgressDialog progressDialog = null;

	/**
	 * Built from the runtime class name, so a HomeFragment logs "HomeFragment-> onDestroy".
	 */
	private String tag = getClass().getSimpleName();

	/** 所在的Activity，attach时设置，detach时清空 */
	protected Activity hostActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Filled on attach so the helpers below have a context until onDetach clears it.
		hostActivity = getActivity();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		hostActivity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Drops the container and saved state; subclasses override the one-argument form instead.
		return onCreateView(inflater);
	}

	/**
	 * 创建界面
	 */
	protected View onCreateView(LayoutInflater inflater) {
		// Returning null gives a fragment with no view.
		return null;
	}

	/**
	 * 显示对话框
	 * 
	 * @param msg
	 *            对话框文字
	 * @param cancel
	 *            是否可以取消显示
	 */
	private void showDialog(String msg, boolean cancel) {
		dismissDialog(); // 排除已有的对话框
		// Uses hostActivity unchecked; callers must ensure it is not null, as the public wrappers do.
		progressDialog = LoadingDialogs.showLoadingDialog(hostActivity, msg, cancel);
	}

	/**
	 * 显示对话框（资源ID方式）
	 * 
	 * @param ResId
	 *            对话框文字资源ID
	 */
	public final void showProgressRes(int ResId) {
		if (hostActivity != null) {
			// Skipped silently while detached, so no dialog is built without a host activity.
			showDialog(getString(ResId), true);
		}
	}

	/**
	 * 显示请稍候对话框（不可取消）
	 */
	public final void showWaitDialog() {
		if (hostActivity != null) {
			showDialog(getString(R.string.please_wait), false);
		}
	}

	/** 销毁对话框 */
	final public void dismissDialog() {
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/** 检查是否登录，如果未登录则跳转到登录界面 */
	final public boolean checkLogin() {
		// Same rule as the activity version; the login screen opens through this fragment's host
		// with transition type 3.
		if (!UserSession.getInstance().isLoggedIn()) {
			openActivityWithAnim(LoginActivity.class, (byte) 3);
			return false;
		}
		return true;
	}

	/** 显示错误信息 */
	public final void showResponseError(BaseResponse2 response) {
		if (null == response) {
			// The toast uses the host activity as its context.
			ToastUtils.showToast(hostActivity, R.string.currently_offline);
			return;
		}
		if (!response.isSuccess()) {
			ToastUtils.showToast(hostActivity, response.ExceptionMsg);
			return;
		}
	}

	/** 普通页面切换打开另一个Activity */
	public final void openActivity(Class<?> cls) {
		launchActivity(cls, null, false, 0, (byte) 2);
	}

	/** 页面跳转(带切换效果) */
	public final void openActivityWithAnim(Class<?> cls, byte type) {
		launchActivity(cls, null, false, 0, type);
	}

	/** 页面切换打开另一个Activity (有返回值) */
	public final void openActivityForResult(Class<?> cls, int RequestCode) {
		// Always requests a result, with transition type 2 and no extras.
		launchActivityWithResultFlag(cls, true, RequestCode, (byte) 2);
	}

	/**
	 * 跳转页面（BUNDLE方式）
	 * 
	 * @param cls
	 *            要跳转的Activity
	 * @param fragment
	 *            Bundle对象
	 */
	public final void openActivityWithBundle(Class<?> cls, Bundle fragment) {
		launchActivity(cls, fragment, false, 0, (byte) 2);
	}

	/** 页面跳转(公用方法) */
	public final void launchActivity(Class<?> cls, Bundle bundle, boolean bln,
			int requestCode, byte type) {
		// The host must be a BaseFragmentActivity, and any other host type fails this cast with
		// ClassCastException. A null host casts to null, and the block below is then skipped.
		BaseFragmentActivity fragmentActivity = (BaseFragmentActivity) hostActivity;
		if (cls != null && fragmentActivity != null) {
			Intent intent = new Intent();
			intent.setClass(fragmentActivity, cls);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			if (bln) {
				if (hostActivity == null) {
					throw new IllegalStateException("Fragment " + this + " not attached to Activity");
				}
				// Routed through the host together with this fragment, so the result is delivered
				// to this fragment's onActivityResult.
				fragmentActivity.startActivityFromFragment(this, intent, requestCode);
			} else {
				if (hostActivity == null) {
					throw new IllegalStateException("Fragment " + this + " not attached to Activity");
				}
				// 请求码为-1表示不需要返回结果
				fragmentActivity.startActivityFromFragment(this, intent, -1);
			}
			// As in BaseActivity, the dialog is dismissed and the transition played only after the
			// start.
			dismissDialog();
			ActivityTransitions.enterTransition(fragmentActivity, type);
		}
	}

	/** 页面跳转(可指定是否需要返回值) */
	public final void launchActivityWithResultFlag(Class<?> cls, boolean bln,
			int requestCode, byte type) {
		// Passes no Bundle, so the started activity gets no extras.
		launchActivity(cls, null, bln, requestCode, type);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 跳转页面（BUNDLE方式）
	 * 
	 * @param cls
	 *            Activity类
	 * @param fragment
	 *            Bundle参数
	 */
	public final void openActivityWithBundleAnim(Class<?> cls, Bundle fragment) {
		launchActivity(cls, fragment, false, 0, (byte) 3);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only logs here; view-specific cleanup is left to subclasses.
		LogUtils.log(tag + "-> onDestroyView");
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before the superclass teardown runs.
		dismissDialog();
		super.onDestroy();
		LogUtils.log(tag + "-> onDestroy");
	}
}
