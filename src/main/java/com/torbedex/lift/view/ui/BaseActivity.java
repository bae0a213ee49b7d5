/*
 * Base for the app's plain activities. It bundles a single progress dialog, login and network
 * checks, error toasts, activity launching with transitions, and an optional right-swipe-to-close
 * gesture. Every open method funnels into launchActivity, which starts the target, dismisses any
 * dialog and plays the transition chosen by a type byte. The dialog lives in progressDialog: the
 * show and dismiss helpers replace or clear it, and back press and destroy also clear it. A
 * GlobalActionReceiver created in onCreate delivers ReceiverCallback events and is unregistered in
 * onDestroy, while the gesture detector is built only once gestureEnabled is true.
 */
package com.torbedex.lift.view.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torbedex.lift.R;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.LoadingDialogs;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.listener.GlobalActionReceiver;
import com.torbedex.lift.view.listener.ReceiverCallback;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.ui.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 功能：Activity基类
 */
public abstract class BaseActivity extends Activity implements ReceiverCallback {
    /** 加载对话框 */
    private ProgressDialog progressDialog = null;

    /**
     * Built lazily by initGestureDetector, either in onCreate or on the first touch after
     * gestureEnabled is true.
     */
    private GestureDetector gestureDetector;

    /**
     * Read by onCreate, both touch handlers and SwipeBackGestureListener. Setting it before
     * super.onCreate builds the detector up front; setting it later builds the detector on the
     * first touch.
     */
    public boolean gestureEnabled = false;

    /**
     * Created in onCreate with this activity as its callback target and unregistered in onDestroy.
     */
    private GlobalActionReceiver actionReceiver;

    /**
     * 界面初始化
     */
    protected abstract void initView();

    /**
     * 隐藏软件盘
     */
    public void hideInputMethodManager(View view) {
        // Hides the keyboard for the window that holds the given view; flag 0 passes no extra hide
        // flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示对话框
     * 
     * @param msg
     *            对话框文字
     * @param cancel
     *            是否可以取消显示
     */
    private ProgressDialog showDialog(String msg, boolean cancel) {
        // 排除已有的对话框
        dismissDialog();
        // dismissDialog has just nulled the field, so each call builds a fresh dialog and at most
        // one is held at a time.
        if (progressDialog == null) {
            progressDialog = LoadingDialogs.showLoadingDialog(this, msg, cancel);
        }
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

    /**
     * 显示请稍候对话框（不可取消）
     */
    public final ProgressDialog showWaitDialog() {
        // Uses the please_wait text and passes false for cancel, unlike showDialogRes, which
        // passes true.
        return showDialog(getString(R.string.please_wait), false);
    }

    /** 销毁对话框 */
    public final void dismissDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** 检查是否登录，如果未登录则跳转到登录界面 */
    public final boolean checkLogin() {
        // When not logged in, this starts LoginActivity with transition type 3 and returns false,
        // so the caller gets false while the login screen is already opening.
        if (!UserSession.getInstance().isLoggedIn()) {
            openActivityWithAnim(LoginActivity.class, (byte) 3);
            return false;
        }
        return true;
    }

    /** 检查网络是否连接 */
    public final boolean checkNetwork() {
        // Reads the shared static connection state, so the answer is only as current as the last
        // write to ApiConstants.connectionState.
        return ApiConstants.connectionState == ConnectionState.CONNECTED;
    }

    /** 显示错误信息 */
    public final void showResponseError(BaseResponse2 response) {
        // A null response shows the offline text, a response whose isSuccess is false shows its
        // ExceptionMsg, and a successful one shows nothing.
        if (null == response) {
            ToastUtils.showToast(getApplicationContext(), R.string.currently_offline);
            return;
        }
        if (!response.isSuccess()) {
            ToastUtils.showToast(getApplicationContext(), response.ExceptionMsg);
            return;
        }
    }

    /** 普通页面切换打开另一个Activity */
    public final void openActivity(Class<?> cls) {
        // Type 2 is the transition also used by the plain bundle and bundle-for-result variants.
        launchActivity(cls, null, false, 0, (byte) 2);
    }

    /** 页面切换打开另一个Activity(带切换动画) */
    public final void openActivityWithAnim(Class<?> cls, byte type) {
        launchActivity(cls, null, false, 0, type);
    }

    /** 页面切换打开另一个Activity (有返回值) */
    public final void openActivityForResult(Class<?> cls, int requestCode, byte type) {
        launchActivity(cls, null, true, requestCode, type);
    }

    /**
     * 跳转页面（BUNDLE方式）
     * 
     * @param cls
     *            Activity类
     * @param fragment
     *            Bundle参数
     */
    public final void openActivityWithBundle(Class<?> cls, Bundle fragment) {
        launchActivity(cls, fragment, false, 0, (byte) 2);
    }

    /** 跳转页面（有返回值） */
    public final void openActivityForResultWithBundle(Class<?> cls, Bundle fragment, int requestCode) {
        launchActivity(cls, fragment, true, requestCode, (byte) 2);
    }

    /** 页面跳转(公用方法) */
    public final void launchActivity(Class<?> cls, Bundle bundle, boolean bln, int requestCode, byte type) {
        // A null class does nothing at all: no start, no dialog change and no transition. When bln
        // is true the result comes back to onActivityResult under requestCode; otherwise no result
        // is delivered.
        if (cls != null) {
            Intent intent = new Intent();
            intent.setClass(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (bln) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
            // In both branches the dialog is dismissed and the enter transition played only after
            // the start call.
            dismissDialog();
            ActivityTransitions.enterTransition(this, type);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy routes views inflated in this activity
        // through its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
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

    /**
     * Final and empty, so subclasses cannot react to network changes here; checkNetwork reads the
     * state on demand instead.
     */
    @Override
    public final void onNetworkChanged(ConnectionState value) {
        /** do nothing */
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the gesture check; onDestroy unregisters it.
        actionReceiver = new GlobalActionReceiver(this);
        // The detector is built here only if a subclass set gestureEnabled before calling
        // super.onCreate.
        if (gestureEnabled) {
            initGestureDetector();
        }
    }

    @Override
    public final void onExitApp() {
        // An exit-app callback closes this activity the same way Back does, including dialog
        // dismissal and the exit transition.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed before finish so that none outlives the activity.
        dismissDialog();
        finish();
        // Type 2 exit transition, the same type the default open methods use on entry.
        ActivityTransitions.exitTransition(this, (byte) 2);
    }

    @Override
    public void onAccountExit() {
    }

    @Override
    public void onAccountLogin() {
    }

    @Override
    public void onMessageCallback(int countMessageUnRead, Object MessageLast) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking expects this onResume call to be paired with the onPause call
        // below for each activity.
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
        // Reloads the stored session after a state restore, so a recreated activity sees the saved
        // login state.
        UserSession.loadFromPrefs(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionReceiver != null) {
            // The receiver is unregistered before the dialog is dismissed.
            actionReceiver.unregister();
        }
        dismissDialog();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Any exception while dispatching is swallowed and the event is reported as consumed, so
        // the touch goes no further.
        try {
            if (!gestureEnabled)
                return super.dispatchTouchEvent(event);
            if (gestureDetector == null) {
                initGestureDetector();
            }
            // A gesture the detector claims, such as a qualifying right swipe, is consumed here
            // and never reaches the child views.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            if (!gestureEnabled)
                return super.onTouchEvent(event);
            if (gestureDetector == null) {
                initGestureDetector();
            }
            // With gestures on, only the detector decides whether a touch no view handled counts
            // as consumed.
            return gestureDetector.onTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    private void initGestureDetector() {
        // Prevents a second detector when both onCreate and a touch handler call this method.
        if (gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this, new SwipeBackGestureListener(this));
        }
    }
}
