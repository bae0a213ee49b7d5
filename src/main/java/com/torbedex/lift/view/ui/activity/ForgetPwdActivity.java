/*
 * Asks for an e-mail address and sends a password reset request for it. submit checks the input
 * and either starts a ForgetPwdRequest behind a wait dialog or shows a hint toast and shakes the
 * field. resetTask blocks repeat submits until clearResetTask resets it. Back cancels both the
 * request and the shake animation, while destroy cancels only the request.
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
import com.torbedex.lift.net.request.ForgetPwdRequest;
import com.torbedex.lift.utils.FormatUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.ui.BaseActivity;

public class ForgetPwdActivity extends BaseActivity {
    EditText emailInput;

    ForgetPwdRequest resetTask;

    /**
     * Loaded on the first failed submit and reused for later ones, so the resource is read only
     * once.
     */
    Animation shakeAnimation;

    // Shakes the input when the e-mail address is empty or invalid
    static void submit(ForgetPwdActivity activity) {
        // A pending request makes every further tap a no-op, including the validation feedback.
        if (activity.resetTask == null) {
            String email = activity.emailInput.getText().toString();
            // The address must be non-blank and pass FormatUtils.isEmail; for example "   " fails
            // the trim check before isEmail is called.
            if (email != null && email.trim().length() != 0 && FormatUtils.isEmail(email)) {
                activity.resetTask = new ForgetPwdRequest(activity, new ForgetPwdCallback(activity), email);
                activity.resetTask.execute();
                activity.showDialogRes(R.string.please_wait);
            } else {
                ToastUtils.showToast(activity, R.string.hint_input_email);
                View input = activity.emailInput;
                if (activity.shakeAnimation == null) {
                    activity.shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                }
                // Starting the same Animation again restarts the shake on the field.
                input.startAnimation(activity.shakeAnimation);
            }
        }
    }

    static void clearResetTask(ForgetPwdActivity activity) {
        activity.resetTask = null;
    }

    @Override
    protected final void initView() {
        TextView titleView = (TextView) findViewById(R.id.tvTopTitle);
        titleView.setText(getString(R.string.forget_the_password));

        View v = findViewById(R.id.ivTopLeftImg);
        v.setOnClickListener(new ForgetPwdBackClickListener(this));
        
        Button submitBtn = (Button) findViewById(R.id.btnTopRightBtn);
        submitBtn.setText(R.string.submit);
        submitBtn.setOnClickListener(new ForgetPwdSubmitClickListener(this));
        emailInput = (EditText) findViewById(R.id.etInput);
    }

    @Override
    public void onBackPressed() {
        if (resetTask != null) {
            resetTask.cancelIfRunning();
            resetTask = null;
        }
        // Dropping the reference means the next failed submit after a back press loads the
        // animation again.
        if (null != shakeAnimation) {
            shakeAnimation.cancel();
            shakeAnimation = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (resetTask != null) {
            resetTask.cancelIfRunning();
            resetTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initView();
    }
}
