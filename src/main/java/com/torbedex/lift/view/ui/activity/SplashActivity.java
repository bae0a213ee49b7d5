/*
 * Decides at launch whether the first-run guide or the main screen comes next. On first run, keyed
 * by the stored "guideUsed" boolean, it records the guide as seen, sets "AccountReg", asks the
 * launcher for a home-screen shortcut when none exists, then opens GuideV2Activity and finishes.
 * Later launches post a SplashDelayTask on the handler for 800 ms instead. startMainActivity is a
 * static helper that clears the fullscreen window flags, opens FragmentMainActivity and closes the
 * splash through onBackPressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.WindowManager;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppLauncher;

public class SplashActivity extends Activity {
    /**
     * Holds the delayed splash task, so onBackPressed can drop it with
     * removeCallbacksAndMessages(null) before the activity finishes.
     */
    private final Handler handler = new Handler();

    /**
     * Removes FLAG_FULLSCREEN from the window attributes and clears FLAG_LAYOUT_NO_LIMITS. Both
     * paths call this before starting the next activity.
     */
    final void clearFullscreenFlags() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    static void startMainActivity(SplashActivity activity) {
        activity.clearFullscreenFlags();
        activity.startActivity(new Intent(activity, FragmentMainActivity.class));
        // Closes through onBackPressed rather than finish, so pending handler work is removed and
        // the custom exit animation is applied.
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacksAndMessages(null);
        finish();
        overridePendingTransition(R.anim.none_in_out, R.anim.zoom_exit_scale2alpha);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_activity);


        PrefsHelper.getInstance();
        // A false value selects the first-run branch below.
        boolean used = PrefsHelper.getBoolean(this, "guideUsed");

        if(!used) {
            PrefsHelper.getInstance();
            // Written before the guide opens, so the next launch takes the delayed path even if
            // the guide is left early.
            PrefsHelper.putBoolean(this, "guideUsed", true);

            //generate AccountReg
            PrefsHelper.getInstance();
            PrefsHelper.putBoolean(this, "AccountReg", true);

            // generate launcher shortcut icon
            if (!AppLauncher.hasShortcut(this)) {
                PackageManager pm = getPackageManager();
                String packageName = getPackageName();
                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
                // Falls back to the app_name string when the package lookup throws or yields no
                // label.
                String appName = null;
                try {
                    appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
                } catch (Exception e) {
                    // ignore
                }
                if (appName == null) {
                    appName = this.getString(R.string.app_name);
                }
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
                // Asks the launcher not to add a second copy of the shortcut.
                shortcut.putExtra("duplicate", false);
                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                sendBroadcast(shortcut);
            }
            clearFullscreenFlags();
            Intent newIntent = new Intent(this, GuideV2Activity.class);
            // On this branch used is false, so the guide always receives isUsed=false.
            newIntent.putExtra("isUsed", used);
            startActivity(newIntent);
            finish();
        }
        else
        {
            // Returning users stay on the splash for 800 ms. Pressing back first cancels the task
            // through onBackPressed.
            handler.postDelayed(new SplashDelayTask(this), 800);
        }

    }

}
