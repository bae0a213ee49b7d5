/*
 * Handles clicks on the registration form. The back image logs an analytics event and goes back.
 * The show icon toggles passwordVisible and applies the change. The man and woman labels set
 * gender to 0 or 1 and call initGestureDetector, and the top-right button logs an event and calls
 * submitRegister.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.umeng.analytics.MobclickAgent;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public final void onClick(View view) {
        boolean visible = false;
        switch (view.getId()) {
            case R.id.ivTopLeftImg:
                MobclickAgent.onEvent(this.activity, "RegisterClickReturn");
                this.activity.onBackPressed();
                return;
            case R.id.ivShow:
                RegisterActivity registerActivity = this.activity;
                // This flips the flag: visible starts false and becomes true only when the
                // password was hidden, so hidden becomes shown and shown becomes hidden.
                if (!this.activity.passwordVisible) {
                    visible = true;
                }
                registerActivity.passwordVisible = visible;
                this.activity.updatePasswordVisibility();
                return;
            case R.id.tvMan:
                this.activity.gender = 0;
                this.activity.initGestureDetector();
                return;
            case R.id.tvWoman:
                this.activity.gender = 1;
                this.activity.initGestureDetector();
                return;
            // The analytics event is logged before submitRegister runs.
            case R.id.btnTopRightBtn:
                MobclickAgent.onEvent(this.activity, "Register-ClickFinish");
                this.activity.submitRegister();
                return;
            default:
                return;
        }
    }
}
