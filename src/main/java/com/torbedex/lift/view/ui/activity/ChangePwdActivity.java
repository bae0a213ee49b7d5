/*
 * Collects the current password and a new one, checks both locally, then sends a single
 * ChangePasswordRequest. submit rejects short or blank input and a new password equal to the old
 * one, showing a toast and shaking the offending field. When the input passes, it starts the
 * request with ChangePwdCallback, which receives the new password, shows a wait dialog and hides
 * the keyboard. clearChangeTask frees the request slot, and back or destroy cancel a running
 * request.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.ChangePasswordRequest;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.ui.BaseActivity;

/**
 * New password activity.
 *
 */
public class ChangePwdActivity extends BaseActivity {
    /**
     * Its text is sent as the old password.
     */
    EditText passwordInput;
    /**
     * Its text is sent as the new password.
     */
    EditText confirmInput;

    /**
     * Loaded on the first shake and reused after that.
     */
    private Animation shakeAnimation;
    ChangePasswordRequest changeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);

        initView();
    }

    private void shake(View v) {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        v.startAnimation(shakeAnimation);
    }

    static void submit(ChangePwdActivity activity) {
        // While a request is pending, further submits are ignored.
        if (activity.changeTask == null) {
            String oldPassword = activity.passwordInput.getText().toString();
            String newPassword = activity.confirmInput.getText().toString();
            int valid;
            // The trimmed length must be at least 6, but the untrimmed text is what gets sent. For
            // example, "  abc12  " trims to 5 characters and is rejected.
            if (oldPassword != null && oldPassword.trim().length() != 0 && oldPassword.trim().length() >= 6) {
                if (newPassword != null && newPassword.trim().length() != 0 && newPassword.trim().length() >= 6) {
                    // the new password must differ from the old one
                    if (oldPassword.equals(newPassword)) {
                        ToastUtils.showToast(activity, R.string.pwd_cannot_match);
                        activity.shake(activity.passwordInput);
                        activity.shake(activity.confirmInput);
                        valid = 0;
                    } else {
                        valid = 1;
                    }
                } else {
                    ToastUtils.showToast(activity, R.string.hint_password);
                    activity.shake(activity.confirmInput);
                    valid = 0;
                }
            } else {
                ToastUtils.showToast(activity, R.string.hint_password);
                activity.shake(activity.passwordInput);
                valid = 0;
            }
            // valid is 1 only when both lengths pass and the two passwords differ.
            if (valid != 0) {
                activity.changeTask = new ChangePasswordRequest(activity, new ChangePwdCallback(activity, newPassword),
                        oldPassword, newPassword);
                activity.changeTask.execute();
                activity.showDialogRes(R.string.please_wait);
                activity.hideInputMethodManager(activity.passwordInput);
            }
        }
    }

    static void clearChangeTask(ChangePwdActivity activity) {
        activity.changeTask = null;
    }

    @Override
    protected final void initView() {
        TextView textView = (TextView) findViewById(R.id.tvTopTitle);
        textView.setText(getString(R.string.change_password));

        findViewById(R.id.ivTopLeftImg).setOnClickListener(new ChangePwdBackListener(this));

        Button button = (Button) findViewById(R.id.btnTopRightBtn);
        button.setText(R.string.submit);
        button.setOnClickListener(new ChangePwdSubmitListener(this));

        passwordInput = (EditText) findViewById(R.id.etInput);
        confirmInput = (EditText) findViewById(R.id.etPassword);
    }

    @Override
    public void onBackPressed() {
        // Cancels and forgets a running request before the default back handling.
        if (changeTask != null) {
            changeTask.cancelIfRunning();
            changeTask = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the request here too, for exits that skip onBackPressed.
        if (changeTask != null) {
            changeTask.cancelIfRunning();
            changeTask = null;
        }
        super.onDestroy();
    }
}
