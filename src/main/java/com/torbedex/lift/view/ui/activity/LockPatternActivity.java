/*
 * Locks the app behind the user's saved gesture pattern. onCreate leaves at once through
 * onBackPressed when no user is logged in or no pattern is stored under the user key in FileCache.
 * Otherwise it shows the avatar and wires the pattern view to a LockPatternListener. checkPattern
 * compares a drawn pattern with the stored string and shows a shaking error on a mismatch, with a
 * handler message posted 800 ms later. Back key presses go through a two-press exit guard, and
 * exitApp either just closes or first logs out and broadcasts "global_account_exit".
 */
package com.torbedex.lift.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.LogoutHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.widget.CSLockPatternView;
import com.torbedex.lift.view.widget.DisplayMode;
import com.torbedex.lift.view.widget.PatternCell;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LockPatternActivity extends Activity {

    CSLockPatternView patternView;
    private String pattern;
    private TextView tipView;
    private Animation shakeAnimation;

    /**
     * It is set by the first back press, and handleBackPress exits only while it is still set.
     */
    boolean exitPending;

    private final int maxAttempts = 5;
    /**
     * It starts at maxAttempts, which is 5. showError reads it without changing it.
     */
    int attemptsLeft = maxAttempts;

    Handler handler = new Handler(new LockPatternHandlerCallback(
            LockPatternActivity.this));

    /**
     * Both branches end with the same finish and exit transition. Only the non-forced branch logs
     * out through LogoutHelper and sends the broadcast, and it does both before finishing.
     */
    void exitApp(boolean force) {
        if (force) {
            finish();
            ActivityTransitions.exitTransition(this, (byte) 0);
        } else {
            LogoutHelper.logout(this.getApplicationContext());
            sendBroadcast(new Intent("global_account_exit"));
            finish();
            ActivityTransitions.exitTransition(this, (byte) 0);
        }
    }

    /**
     * Patterns of fewer than 3 cells are rejected without any comparison, so a 2-cell drag shows
     * the error and returns false. Longer patterns are serialised by patternToString and must
     * equal the stored string exactly.
     */
    boolean checkPattern(List<PatternCell> pattern2) {
        boolean ret = false;

        if (pattern2.size() < 3) {
            showError();
        } else {
            String getPwd = CSLockPatternView.patternToString(pattern2);
            if (!pattern.equals(getPwd)) {
                showError();
            } else {
                ret = true;
            }
        }

        return ret;
    }

    private void showError() {
        if (shakeAnimation == null)
            shakeAnimation = AnimationUtils.loadAnimation(
                    LockPatternActivity.this, R.anim.shake);
        // With attemptsLeft at 5, the prompt is formatted with 4.
        tipView.setText(getString(R.string.unlock_prompt_pwd_error_count,
                attemptsLeft - 1));
        tipView.setTextColor(getResources().getColor(R.color.nineColor));
        tipView.startAnimation(shakeAnimation);
        patternView.setDisplayMode(DisplayMode.Wrong);

        // Message 0 goes to LockPatternHandlerCallback after 800 ms, so the wrong-pattern display
        // stays visible at least until then.
        handler.sendEmptyMessageDelayed(0, 800);
    }

    /**
     * The first back press shows a toast and arms a 2000 ms runnable. Another press while
     * exitPending is still set calls LogoutHelper.exitApp.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtils.showToast(this, R.string.reclick_to_exit);
            handler.postDelayed(new LockPatternExitRunnable(
                    LockPatternActivity.this), 2000);
        } else {
            LogoutHelper.exitApp(this);
            this.finish();
            ActivityTransitions.exitTransition(this, (byte) 0);
        }
    }

    protected void initViews() {

        ImageLoader.getInstance().displayImage(
                UserSession.getInstance().getPhoto(),
                ((ImageView) findViewById(R.id.ivAvatar)),
                AppConstants.avatarOptions);

        tipView = (TextView) findViewById(R.id.tvContent);
        findViewById(R.id.tvForgetPass).setOnClickListener(
                new ForgetPassClickListener(LockPatternActivity.this));

        patternView = (CSLockPatternView) findViewById(R.id.view_1);

        patternView.setOnPatternListener(new LockPatternListener(
                LockPatternActivity.this));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pattern);

        // user is already logged off
        if (!UserSession.getInstance().isLoggedIn()) {
            // Activity.onBackPressed finishes the screen and initViews is skipped, so patternView
            // and tipView stay null.
            onBackPressed();
        } else {
            String gestureEnabledKey = AppConstants.getUserKey();
            pattern = (String) FileCache.get(this).getAsObject(gestureEnabledKey);
            // gesture pattern is not set
            if (TextUtils.isEmpty(pattern)) {
                onBackPressed();
            } else {
                initViews();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // super.onKeyUp is not called for the back key, so the default onBackPressed path is
            // bypassed and only handleBackPress runs.
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }
}
