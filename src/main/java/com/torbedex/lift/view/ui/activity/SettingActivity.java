/*
 * Shows the app settings. Three toggles (new-habit, push and check-sound) are read from
 * PrefsHelper; there is also a cache size display, a cache clear action, a confirm button shown
 * only to logged-in users, and an exit dialog whose positive button uses LogoutConfirmListener.
 * Each toggle has a boolean holding its closed state and an update method that marks the view
 * selected when the option is not closed. updatePushToggle also stops or resumes JPush. Cache work
 * runs on new background threads. Every clickable row set up in initView shares one
 * SettingClickListener.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.ui.BaseActivity;

public class SettingActivity extends BaseActivity
{

    View.OnClickListener clickListener;
    private Button confirmButton;
    private View habitCloseToggle;
    /**
     * True means the option is closed. The matching toggle view is selected when the flag is
     * false, and the same holds for pushClosed and soundClosed.
     */
    boolean newHabitClosed;
    private View pushToggle;
    boolean pushClosed;
    private View soundToggle;
    boolean soundClosed;
    View scrollView;
    TextView countText;
    PopupWindow popupWindow;
    Handler handler;

    public SettingActivity()
    {
        clickListener = new SettingClickListener(this);
        handler = new Handler(new SettingMessageHandler(this));
    }

    final void showExitDialog()
    {
        // The dialog has no icon. The confirm and cancel listeners each hold this activity.
        new AlertDialog.Builder(this).setTitle(R.string.propmt).setMessage(R.string.prompt_exit).setIcon(null)
                .setPositiveButton(R.string.confirm, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.cancel, new DialogDismissListener4(this)).create().show();
    }

    private void initGestureDetector()
    {
        // The confirm button is VISIBLE and gets its listener only when logged in. Otherwise it is
        // GONE.
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        confirmButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn)
        {
            confirmButton.setOnClickListener(clickListener);
        }
    }

    final void updateHabitToggle()
    {
        habitCloseToggle.setSelected(!newHabitClosed);
    }

    final void updatePushToggle()
    {
        pushToggle.setSelected(!pushClosed);
        // JPush is stopped or resumed every time this runs, including the first call from
        // initView, not only when the value changes.
        if (pushClosed)
        {
            JPushInterface.stopPush(getApplicationContext());
            return;
        } else
        {
            JPushInterface.resumePush(getApplicationContext());
            return;
        }
    }

    final void updateSoundToggle()
    {
        soundToggle.setSelected(!soundClosed);
    }

    final void clearCache()
    {
        // A new thread is started on each call and is not kept, so it cannot be cancelled from
        // here.
        new Thread(new CacheClearTask(this)).start();
    }

    @Override
    public final void onAccountLogin()
    {
        // Logging in reruns the button check, so the confirm button appears without reopening the
        // screen.
        initGestureDetector();
    }

    @Override
    protected final void initView()
    {
        countText = (TextView)findViewById(R.id.tvCount);
        scrollView = findViewById(R.id.scrollview);
        ((TextView)findViewById(R.id.tvTopTitle)).setText(getString(R.string.set));
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        habitCloseToggle = findViewById(R.id.view_1);
        habitCloseToggle.setOnClickListener(clickListener);
        pushToggle = findViewById(R.id.view_2);
        pushToggle.setOnClickListener(clickListener);
        soundToggle = findViewById(R.id.view_4);
        soundToggle.setOnClickListener(clickListener);
        findViewById(R.id.view_3).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayout2).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayout3).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayout1).setOnClickListener(clickListener);
        findViewById(R.id.linearLayout1).setOnClickListener(clickListener);
        findViewById(R.id.linearLayout2).setOnClickListener(clickListener);
        findViewById(R.id.linearLayout3).setOnClickListener(clickListener);
        confirmButton = (Button)findViewById(R.id.btnConfirm);
        initGestureDetector();
        (new Thread(new CacheSizeTask(this))).start();
        PrefsHelper.getInstance();
        // The "AccountReg" preference controls whether ivIcon is VISIBLE or GONE.
        if (PrefsHelper.getBoolean(this, "AccountReg"))
        {
            findViewById(R.id.ivIcon).setVisibility(View.VISIBLE);
        } else
        {
            findViewById(R.id.ivIcon).setVisibility(View.GONE);
        }
        PrefsHelper.getInstance();
        // All three closed flags must be loaded before the update calls below, which read them.
        newHabitClosed = PrefsHelper.getBoolean(this, "newhabit_close_setting");
        PrefsHelper.getInstance();
        pushClosed = PrefsHelper.getBoolean(this, "close_push");
        PrefsHelper.getInstance();
        soundClosed = PrefsHelper.getBoolean(this, "close_check_sound");
        updateHabitToggle();
        updatePushToggle();
        updateSoundToggle();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        initView();
    }
}
