/*
 * Hosts the app's four-tab main screen and coordinates its background work. onCreate builds the
 * tabs through TabManager, picks the start tab, loads the saved UserSession and then runs
 * onNetworkChanged. When connected, onNetworkChanged restores a stored QQ, Weibo or
 * account-and-password login, then either uploads pending offline data or reloads the habit list.
 * Three request fields (habit list, offline sync, notification counts) each block a second request
 * of their kind while non-null. Counts kept on the UserSession singleton decide whether the two
 * tab badges show, and pageController, when set, is told when data changes.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torbedex.lift.AccountStorage;
import com.torbedex.lift.LoginManager;
import com.torbedex.lift.LoginCallback;
import com.torbedex.lift.LogoutHelper;
import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.net.request.AccountLoginRequest;
import com.torbedex.lift.net.request.CheckNotifyRequest;
import com.torbedex.lift.net.request.HabitParticipationRequest;
import com.torbedex.lift.net.request.OfflineSyncRequest;
import com.torbedex.lift.share.QqLogin;
import com.torbedex.lift.share.WeiboLogin;
import com.torbedex.lift.utils.DateTextUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.BaseFragmentActivity;
import com.torbedex.lift.view.ui.discovery.DiscoveryFragment;
import com.torbedex.lift.view.ui.discovery.HomeFragment;
import com.torbedex.lift.view.ui.discovery.ParticipationFragment;
import com.torbedex.lift.view.ui.discovery.PersonalFragment;
import com.torbedex.lift.view.widget.TabManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.connect.auth.QQAuth;
import com.umeng.update.UmengUpdateAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public class FragmentMainActivity extends BaseFragmentActivity {
    /**
     * Static flag set to true by onCreate and onRestoreInstanceState; nothing in this class sets
     * it back to false.
     */
    public static boolean initialized = false;
    /**
     * Cleared by onAccountExit. While false, a connected onNetworkChanged with no pending offline
     * data reloads habits, and onResume skips its day-change refresh.
     */
    public boolean isActive;
    /**
     * Set by the first back-key release in onKeyUp; while it stays true, the next back release
     * exits the app.
     */
    boolean backPressedOnce;
    /**
     * Owns the four tab fragments keyed by tabTitles. Its currentTag is saved in
     * onSaveInstanceState, and its references are dropped in onDestroy.
     */
    TabManager tabSwitcher;
    /**
     * First badge, shown while UserSession.pendingSync or habitCount is above zero.
     */
    View iconBadge;
    /**
     * Receives data-change notifications. onBackPressed sets it to null, so every call site checks
     * it for null first.
     */
    public MainActivityCallback pageController;
    /**
     * These three request fields act as single-flight guards: a non-null value stops another
     * request of the same kind from starting. onBackPressed cancels and clears all three.
     */
    HabitParticipationRequest habitSyncTask;
    OfflineSyncRequest offlineSyncTask;
    CheckNotifyRequest friendSyncTask;

    private LinearLayout tabLayout;
    /**
     * Tab tags in display order. Index i must match the i-th child of tabLayout, because selectTab
     * pairs them by position. The same strings are the TabManager tags and the saved CURRENT_TAB
     * value.
     */
    final String[] tabTitles = {"首页","参与","发现","自己"};
    private final int homeTab = 0;
    private final int joinTab = 1;
    private final int discoverTab = 2;
    private final int profileTab = 3;
    private final int syncTimeoutMillis = 20000;
    /**
     * Tag restored from saved state. When it is null or empty, onCreate falls back to a default
     * driven by preferences.
     */
    private String currentTab;
    /**
     * Badge on the second tab, shown only while UserSession.followCount is above zero.
     */
    private View secondIconBadge;
    private View.OnClickListener tabClickListener = new FragmentMainTabClickListener(this);

    /**
     * Bound to the looper of the thread that constructs the activity, with messages processed by
     * MainActivityHandler. Login helpers, onAccountLogin and onAccountExit post numbered messages
     * to it.
     */
    public Handler handler = new Handler(new MainActivityHandler(this));
    final TagAliasCallback tagAliasCallback = new AliasTagCallback(this);

    private final int loginTypeNone = 0;
    private final int loginTypeQq = 1;
    private final int loginTypeWeibo = 2;

    /**
     * Posted 3 seconds after a login and removed on account exit and on back press. onAccountLogin
     * removes it before reposting, so repeated logins leave one pending copy.
     */
    Runnable refreshRunnable = new AutoRefreshTask(this);

    public FragmentMainActivity() {
    }

    // Marks habits of the current user that have an enabled alarm in the local database.
    void markAlarmHabits(ArrayList<HabitMyself> arrayList) {
        // Stays null when there is no user id or no enabled alarm row for this user, which leaves
        // the list untouched.
        HashMap<String, Integer> alarmIds = null;
        if (arrayList != null) {
            AlarmStore dbHelper = AlarmStore.getInstance();
            Application application = getApplication();
            String userId = UserSession.getInstance().getUserId();
            // With no logged-in user id, the database is not queried at all.
            if (!"".equals(userId)) {
                String[] columns = {"habitid"};
                String[] selectionArgs = {"1"};
                Cursor cursor = dbHelper.getDatabase(application).query("habit_alarms", columns, "enabled=?", selectionArgs, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    alarmIds = new HashMap<>(cursor.getCount());
                    if (cursor.moveToFirst()) {
                        do {
                            // Each stored habitid has the form userId_habitId. Rows that do not
                            // split into exactly two parts, or that belong to another user, are
                            // ignored. For example, row "u7_42" read for user u7 marks habit "42".
                            String[] parts = cursor.getString(0).split("_");
                            if (parts != null && parts.length == 2 && userId.equals(parts[0])) {
                                // The map serves as a set; only key presence is checked, and the
                                // value 1 is never read.
                                alarmIds.put(parts[1], 1);
                            }
                        } while (cursor.moveToNext());
                    }
                }
                // Closed on every path that produced a cursor, including an empty result.
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (alarmIds != null && alarmIds.size() != 0) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    HabitMyself habit = arrayList.get(i);
                    // Habits are matched by their Id string. Matches get isAlarm = 1, and other
                    // habits keep whatever value they already had.
                    if (alarmIds.get(habit.Id) != null) {
                        habit.isAlarm = 1;
                    }
                }
            }
        }
    }

    /**
     * Assigns descending sort values by position, so the first of n items gets n-1 and the last
     * gets 0; for three items the values are 2, 1, 0. A null list is ignored.
     */
    public static void assignSortOrder(ArrayList<HabitMyself> arrayList) {
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                arrayList.get(i).sort = (size - i) - 1;
            }
        }
    }

    /**
     * Shows the wait dialog and starts the offline upload only when no upload is in flight and the
     * data holds at least two arrays. Otherwise it does nothing and shows no dialog.
     */
    private void syncOfflineData(JSONArray[] jSONArrayArr) {
        if (this.offlineSyncTask == null && jSONArrayArr != null && jSONArrayArr.length >= 2) {
            showDialog(getString(R.string.please_wait_sync_offline), false);
            this.offlineSyncTask = new OfflineSyncRequest(this, new OfflineSyncCallback(this), jSONArrayArr);
            this.offlineSyncTask.execute();
        }
    }

    // Applies the counts list: index 0 habit count, index 1 follow count, index 2 pending count.
    void updateNotifyCounts(ArrayList list) {
        if (list != null) {
            // Each element is cast to Integer and unboxed, so the list must hold at least three
            // Integer entries.
            int habitCount = (Integer) list.get(0);
            UserSession.getInstance().habitCount = habitCount;
            int pendingSync = (Integer) list.get(2);
            UserSession.getInstance().pendingSync = pendingSync;
            int followCount = (Integer) list.get(1);
            UserSession.getInstance().followCount = followCount;
            if (this.iconBadge != null) {
                // This badge tracks habitCount and pendingSync only; followCount drives the second
                // badge through updateSecondBadge.
                if (UserSession.getInstance().pendingSync <= 0 && UserSession.getInstance().habitCount <= 0) {
                    this.iconBadge.setVisibility(View.GONE);
                } else {
                    this.iconBadge.setVisibility(View.VISIBLE);
                }
            }
            updateSecondBadge();
            // The controller is notified only after all three session counts and both badges are
            // updated.
            if (this.pageController != null) {
                this.pageController.onHabitsUpdated();
            }
        }
    }

    /**
     * Selects the child view whose position matches the given tag and deselects the rest; an
     * unknown tag deselects every tab. tabLayout must not have more children than tabTitles has
     * entries.
     */
    void selectTab(String tab) {
        int childCount = this.tabLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.tabLayout.getChildAt(i).setSelected(this.tabTitles[i].equals(tab));
        }
    }

    /**
     * Starts the habit participation request unless habitSyncTask already holds one. The wait
     * dialog appears only when a request actually starts.
     */
    public void loadHabitList(boolean showWait) {
        if (this.habitSyncTask == null) {
            if (showWait) {
                showDialogRes(R.string.please_wait);
            }
            this.habitSyncTask = new HabitParticipationRequest(this, new HabitParticipationCallback(this));
            this.habitSyncTask.execute();
        }
    }

    // Starts the notification count request; returns true if a request was started.
    boolean requestNotifyCounts() {
        boolean started;
        if (this.friendSyncTask != null) {
            started = false;
        } else {
            String userId = UserSession.getInstance().getUserId();
            if ("".equals(userId)) {
                if (this.friendSyncTask != null) {
                    this.friendSyncTask.cancelIfRunning();
                    this.friendSyncTask = null;
                }
                started = false;
            } else {
                // A count already above zero skips that kind by passing -1. Otherwise the last
                // check time stored under userId_TimeFriendTime or userId_TimeRelevant is sent.
                long friendTime;
                if (UserSession.getInstance().habitCount <= 0) {
                    friendTime = PrefsHelper.getLong(this, userId + "_TimeFriendTime");
                } else {
                    friendTime = -1L;
                }
                long relevantTime;
                if (UserSession.getInstance().followCount <= 0) {
                    relevantTime = PrefsHelper.getLong(this, userId + "_TimeRelevant");
                } else {
                    relevantTime = -1L;
                }
                // When both kinds are skipped, no request is made. For example, habitCount 3 and
                // followCount 1 return false without any network call.
                if (friendTime == -1L && relevantTime == -1L) {
                    started = false;
                } else {
                    this.friendSyncTask = new CheckNotifyRequest(this, new CheckNotifyCallback(this), friendTime, relevantTime);
                    this.friendSyncTask.execute();
                    started = true;
                }
            }
        }
        return started;
    }

    final void updateSecondBadge() {
        if (this.secondIconBadge == null) {
            return;
        }
        if (UserSession.getInstance().followCount > 0) {
            this.secondIconBadge.setVisibility(View.VISIBLE);
        } else {
            this.secondIconBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Resets followCount on the session as well as hiding the view, so updateSecondBadge keeps the
     * badge hidden until new counts arrive.
     */
    private void clearSecondBadge() {
        UserSession.getInstance().followCount = 0;
        if (this.secondIconBadge != null) {
            this.secondIconBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Zeroes both session counts that drive the first badge, not just the view, for the same
     * reason as clearSecondBadge.
     */
    private void clearBadges() {
        UserSession.getInstance().habitCount = 0;
        UserSession.getInstance().pendingSync = 0;
        if (this.iconBadge != null) {
            this.iconBadge.setVisibility(View.GONE);
        }
    }

    // Shows the offline notice at most once per day.
    void showOfflinePrompt() {
        // Compares a yyyyMMdd stamp from the device clock, so the prompt returns once the calendar
        // day changes. The new stamp is saved before the dialog shows.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String lastPrompt = PrefsHelper.getString(this, "offline_prompt");
        if ("".equals(lastPrompt) || !today.equals(lastPrompt)) {
            PrefsHelper.getInstance().putString(this, "offline_prompt", today);
            new AlertDialog.Builder(this).setTitle(R.string.propmt).setMessage(R.string.currently_offline)
                    .setIcon(null).setPositiveButton(R.string.confirm, new DismissDialogListener(this)).create().show();
        }
    }

    @Override
    public final void onAccountLogin() {
        // On login, the controller is told first, then both badges and their session counts are
        // cleared and the refresh timer is restarted.
        if (this.pageController != null) {
            this.pageController.onDataChanged();
        }
        clearBadges();
        clearSecondBadge();
        try {
            if (!(this.handler == null || this.refreshRunnable == null)) {
                this.handler.removeCallbacks(this.refreshRunnable);
                this.handler.postDelayed(this.refreshRunnable, 3000);
            }
        } catch (Exception e) {
        }
        if (UserSession.getInstance().isLoggedIn()) {
            // Message 6 carries the user id with every '-' and '&' removed; onAccountExit sends
            // the same message with an empty string.
            this.handler.obtainMessage(6, UserSession.getInstance().getUserId().replaceAll("[-&]", "")).sendToTarget();
        }
    }

    @Override
    public final void onNetworkChanged(ConnectionState state) {
        boolean loginSuccess = false;
        // Acts only when connected and UserSession.isLoggedIn() is true. The stored account is
        // replayed only while the session's loggedIn field is still false, and the branch is
        // chosen by loginType: 1 QQ, 2 Weibo, 0 account and password, anything else message 5.
        if (state == ConnectionState.CONNECTED && UserSession.getInstance().isLoggedIn()) {
            if (!(UserSession.getInstance().loggedIn)) {
                LoginManager loginManager = LoginManager.getInstance();
                Handler loginHandler = this.handler;
                PlatformObj loadAccount = AccountStorage.loadAccount(this);
                if (loadAccount.loginType == 1) {
                    if (loginManager.qqLogin == null) {
                        loginManager.qqLogin = new QqLogin(this);
                    }
                    QqLogin qqLogin = loginManager.qqLogin;
                    qqLogin.platform = loadAccount;
                    qqLogin.handler = loginHandler;
                    try {
                        if (qqLogin.qqAuth == null) {
                            qqLogin.qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", qqLogin.activity);
                        }
                    } catch (Exception e) {
                    }
                    if (qqLogin.qqAuth != null) {
                        // expiresIn is compared against the current time in milliseconds, and the
                        // remaining life is turned into seconds; 90,000 ms left gives 90. A token
                        // with zero or fewer seconds left is not restored.
                        long int64 = (loadAccount.expiresIn - System.currentTimeMillis()) / 1000;
                        if ((loadAccount.openId.length() > 0) && (loadAccount.accessToken.length() > 0) && int64 > 0) {
                            qqLogin.qqAuth.setOpenId(qqLogin.activity, loadAccount.openId);
                            qqLogin.qqAuth.setAccessToken(loadAccount.accessToken, String.valueOf(int64));
                            // Message 2 is sent before qqLogin.login runs. Any failed step leaves
                            // loginSuccess false and leads to message 4.
                            if (qqLogin.qqAuth != null && qqLogin.qqAuth.isSessionValid()) {
                                if (loginHandler != null) {
                                    Message.obtain(loginHandler, 2).sendToTarget();
                                }
                                loginSuccess = true;
                                qqLogin.login();
                            }
                        }
                    }
                    // Still false when QQAuth could not be created, the open id or token is empty,
                    // the token has expired, or the session check failed.
                    if (!loginSuccess && loginHandler != null) {
                        Message.obtain(loginHandler, 4).sendToTarget();
                    }
                } else if (loadAccount.loginType == 2) {
                    if (loginManager.weiboLogin == null) {
                        loginManager.weiboLogin = new WeiboLogin(this);
                    }
                    WeiboLogin weiboLogin = loginManager.weiboLogin;
                    weiboLogin.handler = loginHandler;
                    long int642 = (loadAccount.expiresIn - System.currentTimeMillis()) / 1000;
                    if ((loadAccount.openId.length() > 0) && (loadAccount.accessToken.length() > 0) && int642 > 0) {
                        weiboLogin.accessToken = new Oauth2AccessToken();
                        weiboLogin.accessToken.setUid(loadAccount.openId);
                        weiboLogin.accessToken.setToken(loadAccount.accessToken);
                        weiboLogin.accessToken.setExpiresTime(loadAccount.expiresIn);
                        if (weiboLogin.accessToken.isSessionValid()) {
                            if (loginHandler != null) {
                                // Unlike the QQ branch, the Weibo success message carries the
                                // restored account as its object.
                                Message.obtain(loginHandler, 2, loadAccount).sendToTarget();
                            }
                            loginSuccess = true;
                            weiboLogin.loadUserInfo(loadAccount);
                        }
                    }
                    if (!loginSuccess && loginHandler != null) {
                        Message.obtain(loginHandler, 4).sendToTarget();
                    }
                } else if (loadAccount.loginType == 0) {
                    // A missing account or password sends message 5 instead of a request;
                    // otherwise LoginCallback handles the request's result.
                    if (loadAccount.account.length() == 0 || loadAccount.password.length() == 0) {
                        if (loginHandler != null) {
                            Message.obtain(loginHandler, 5).sendToTarget();
                        }
                    } else {
                        new AccountLoginRequest(this, new LoginCallback(loginManager, this, loadAccount, loginHandler), loadAccount.account, loadAccount.password).execute();
                    }
                } else if (loginHandler != null) {
                    Message.obtain(loginHandler, 5).sendToTarget();
                }
            }
            // After the login branch, pending offline data is uploaded first. The habit list is
            // reloaded only when nothing is pending and isActive is false.
            if (OffLineCheckManager.getInstance().hasPending(this)) {
                syncOfflineData(OffLineCheckManager.getInstance().getOffLineJson(this));
            } else if (!this.isActive) {
                loadHabitList(false);
            }
        }
    }

    @Override
    public final void onAccountExit() {
        // Reverses the session-dependent UI: counts and badges are cleared, the screen is marked
        // inactive, the controller is told, the refresh timer is stopped and message 6 is sent
        // with an empty id.
        clearBadges();
        clearSecondBadge();
        this.isActive = false;
        if (this.pageController != null) {
            this.pageController.onFinished();
        }
        try {
            if (!(this.handler == null || this.refreshRunnable == null)) {
                this.handler.removeCallbacks(this.refreshRunnable);
            }
        } catch (Exception e) {
        }
        this.handler.obtainMessage(6, "").sendToTarget();
    }

    /**
     * Pending offline data is uploaded only while connected. When offline or when nothing is
     * pending, the habit list is loaded instead, with the wait dialog if showWait is true.
     */
    public final void refreshData(boolean showWait) {
        if (ApiConstants.connectionState != ConnectionState.CONNECTED || !OffLineCheckManager.getInstance().hasPending(this)) {
            loadHabitList(showWait);
        } else {
            syncOfflineData(OffLineCheckManager.getInstance().getOffLineJson(this));
        }
    }

    public final boolean isSyncing() {
        // The notification-count request is not counted here.
        return (this.offlineSyncTask != null) || (this.habitSyncTask != null);
    }

    public final boolean isOnlineAndActive() {
        return this.isActive && ApiConstants.connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the controller is detached, the refresh timer is
        // stopped and all three requests are cancelled. Their fields are cleared so later calls
        // can start new ones.
        super.onBackPressed();
        this.pageController = null;
        if (!(this.handler == null && this.refreshRunnable == null)) {
            this.handler.removeCallbacks(this.refreshRunnable);
        }
        if (this.habitSyncTask != null) {
            this.habitSyncTask.cancelIfRunning();
            this.habitSyncTask = null;
        }
        if (this.offlineSyncTask != null) {
            this.offlineSyncTask.cancelIfRunning();
            this.offlineSyncTask = null;
        }
        if (this.friendSyncTask != null) {
            this.friendSyncTask.cancelIfRunning();
            this.friendSyncTask = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The inherited receiver is registered for connectivity changes and the app's
        // global_save_data broadcast at priority 1000, before the layout is built.
        if (this.actionReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("global_save_data");
            intentFilter.setPriority(1000);
            this.actionReceiver.context.registerReceiver(this.actionReceiver, intentFilter);
        }
        setContentView(R.layout.activity_main_content);
        this.tabLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        // All four tab views share one click listener.
        findViewById(R.id.view_1).setOnClickListener(this.tabClickListener);
        findViewById(R.id.view_2).setOnClickListener(this.tabClickListener);
        findViewById(R.id.relativeLayout1).setOnClickListener(this.tabClickListener);
        findViewById(R.id.relativeLayout2).setOnClickListener(this.tabClickListener);
        this.iconBadge = findViewById(R.id.ivIcon);
        this.secondIconBadge = findViewById(R.id.ivIcon2);

        this.tabSwitcher = new TabManager(this, getSupportFragmentManager());
        this.tabSwitcher.addTab(this.tabTitles[0], HomeFragment.class);
        this.tabSwitcher.addTab(this.tabTitles[1], ParticipationFragment.class);
        this.tabSwitcher.addTab(this.tabTitles[2], DiscoveryFragment.class);
        this.tabSwitcher.addTab(this.tabTitles[3], PersonalFragment.class);

        // currentTab may already hold a value; otherwise the saved bundle supplies it, or it stays
        // null on a fresh start.
        if (this.currentTab == null) {
            this.currentTab = bundle != null ? bundle.getString("CURRENT_TAB") : null;
        }
        String str = this.currentTab;
        // With no saved tab, the first launch opens the home tab and records open_participation.
        // Every later fresh launch then opens the participation tab.
        if (str == null || str.length() == 0) {
            if (PrefsHelper.getInstance().getBoolean(this, "open_participation")) {
                str = this.tabTitles[1];
            } else {
                PrefsHelper.getInstance().putBoolean(this, "open_participation", true);
                str = this.tabTitles[0];
            }
        }
        // The tab views and the fragment shown are set from the same tag, so they stay in step.
        selectTab(str);
        this.tabSwitcher.setCurrentTab(str);

        UserSession.getInstance();
        // The session is loaded from preferences before message 20 and onNetworkChanged, because
        // the login replay reads the stored account state.
        UserSession.loadFromPrefs(getApplicationContext());
        this.handler.sendEmptyMessage(20);
        onNetworkChanged(ApiConstants.connectionState);

        initialized = true;

        // Update checks run on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateListener(new FragmentMainUpdateListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, the tab list is emptied and TabManager's context and fragment
        // manager references are dropped.
        if (this.tabSwitcher != null) {
            TabManager tabManager = this.tabSwitcher;
            if (tabManager.tabs != null) {
                tabManager.tabs.clear();
            }
            tabManager.context = null;
            tabManager.fragmentManager = null;
        }
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Keys other than back get the default handling.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(i, keyEvent);
        }
        // The first back release only shows a hint and posts DelayedSyncTask after 2 seconds. A
        // release while backPressedOnce is still true exits the app.
        if (!this.backPressedOnce) {
            this.backPressedOnce = true;
            ToastUtils.showToast(this, R.string.reclick_to_exit);
            this.handler.postDelayed(new DelayedSyncTask(this), 2000);
        } else {
            LogoutHelper.exitApp(this);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush is paused here and resumed in onResume.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            // Reads the same CURRENT_TAB key that onSaveInstanceState writes.
            this.currentTab = bundle.getString("CURRENT_TAB");
        }
        initialized = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When active and connected, a refresh runs if the server day differs from the day stored
        // in serverTicks. serverTicks is seeded with the server time on first use, so that first
        // check compares two readings taken moments apart.
        if (this.isActive && ApiConstants.connectionState == ConnectionState.CONNECTED) {
            long serverNow = UserSession.getInstance().getServerNowMillis();
            UserSession instance = UserSession.getInstance();
            if (0 == instance.serverTicks) {
                instance.serverTicks = instance.getServerNowMillis();
            }
            if (DateTextUtils.daysBetween(serverNow, instance.serverTicks) != 0) {
                refreshData(false);
            }
        }
        // dirty is a one-shot flag: it is cleared before onSynced is called, even when no
        // controller is attached.
        if (HabitManager.getInstance().dirty) {
            HabitManager.getInstance().dirty = false;
            if (this.pageController != null) {
                this.pageController.onSynced();
            }
        }
        // The second badge is re-evaluated on every resume from the current followCount.
        updateSecondBadge();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.tabSwitcher != null) {
            // Saves the tag TabManager is showing; onCreate and onRestoreInstanceState read it
            // back.
            bundle.putString("CURRENT_TAB", this.tabSwitcher.currentTag);
        }
    }
}
