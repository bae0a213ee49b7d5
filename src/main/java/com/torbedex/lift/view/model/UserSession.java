/*
 * Process-wide session holding the signed-in user and a clock offset that turns device time into
 * server time. saveUser stores a fresh login in SharedPreferences and sets the offset.
 * loadFromPrefs restores the user from there, then primes the offset and habit list from
 * HabitManager's cached entity. Login state is decided by userInfo alone, and the model layer
 * treats an empty getUserId as nobody signed in. The time methods come on two scales, one
 * including an 8-hour shift and one without it.
 */
package com.torbedex.lift.view.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedex.lift.UserInfoPrefs;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.view.model.bean.UserInfo;

public final class UserSession {
    private static UserSession instance = null;
    public UserInfo userInfo;
    public boolean loggedIn;
    public long serverTicks;
    public int habitCount;
    public int followCount;
    public int pendingSync;
    /**
     * Server ticks minus 8 hours minus device time; package-private, and HabitManager zeroes it
     * when going offline.
     */
    long timeOffset;

    private UserSession() {
    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Does nothing once a user is in memory.
     */
    public static void loadFromPrefs(Context context) {
        if (!getInstance().isLoggedIn()) {
            UserInfo user;
            if (context == null) {
                user = null;
            } else {
                SharedPreferences prefs = context.getSharedPreferences("com.torbedex.lift.UserInfo", 32768);
                String userId = prefs.getString("user_id", "");
                if ("".equals(userId)) {
                    user = null;
                } else {
                    user = new UserInfo();
                    user.UserId = userId;
                    user.NickName = prefs.getString("user_name", "");
                    user.Gender = prefs.getInt("user_gender", 0);
                    user.Photo = prefs.getString("user_photo", "");
                    user.NowTicks = prefs.getLong("user_now_ticks", 0L);
                    user.MyHabitCount = prefs.getInt("user_habit_amount", 0);
                    user.MyFollowCount = prefs.getInt("user_friend_amount", 0);
                    user.PersonalitySignature = prefs.getString("user_signature", "");
                }
            }
            if (user == null || user.UserId == null || user.UserId.length() <= 0) {
                if (user != null) {
                    UserInfoPrefs.clearUserInfo(context);
                }
                user = null;
            }
            // userInfo is set before getEntity runs, so the habit entity is looked up under the
            // restored user's id.
            getInstance().userInfo = user;
            // Example: a stored NowTicks of 0 makes the offset minus 8 hours minus now.
            // getNowMillis then comes out at minus 8 hours, fails its check and falls back to
            // device time.
            getInstance().setServerTicks(HabitManager.getInstance().getEntity(context).NowTicks);
            HabitManager.getInstance().getHabitList(context);
        }
    }

    /**
     * Stores the offset so that getServerNowMillis returns ticks at this moment and then advances
     * with the device clock. Example: if ticks equals now + 28,800,000 (8 hours), the offset is 0.
     */
    public final void setServerTicks(long ticks) {
        serverTicks = ticks;
        timeOffset = ticks - 28800000L - System.currentTimeMillis();
    }

    /**
     * A null user clears only userInfo, leaving loggedIn and the stored preferences as they were.
     * Otherwise the user is marked logged in, the offset is set from NowTicks and the state
     * becomes CONNECTED. Every field is then written with commit, which blocks until the write
     * finishes.
     */
    public final void saveUser(Context context, UserInfo user) {
        userInfo = user;
        if (user != null) {
            loggedIn = true;
            setServerTicks(user.NowTicks);
            ApiConstants.connectionState = ConnectionState.CONNECTED;
            if (context != null && user != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("com.torbedex.lift.UserInfo", 32768).edit();
                editor.putString("user_id", user.UserId);
                editor.putString("user_name", user.NickName);
                editor.putInt("user_gender", user.Gender);
                editor.putString("user_photo", user.Photo);
                editor.putLong("user_now_ticks", user.NowTicks);
                editor.putInt("user_habit_amount", user.MyHabitCount);
                editor.putInt("user_friend_amount", user.MyFollowCount);
                editor.putString("user_signature", user.PersonalitySignature);
                editor.commit();
            }
        }
    }

    /**
     * Subtracts 8 hours and the server offset.
     */
    public final long toLocalTicks(long ticks) {
        return (ticks - 28800000L) - timeOffset;
    }

    public final String getPhoto() {
        return userInfo != null ? userInfo.Photo : "";
    }

    public final String getNickName() {
        return userInfo != null ? userInfo.NickName : "";
    }

    public final boolean isLoggedIn() {
        return userInfo != null && userInfo.UserId != null && userInfo.UserId.length() > 0;
    }

    public final String getUserId() {
        return userInfo != null && userInfo.UserId != null ? userInfo.UserId : "";
    }

    /**
     * Device time shifted by the offset but without the 8 hours; any result at or below zero falls
     * back to plain device time.
     */
    public final long getNowMillis() {
        long now = timeOffset + System.currentTimeMillis();
        if (now <= 0L) {
            now = System.currentTimeMillis();
        }
        return now;
    }

    /**
     * Right after setServerTicks(t) this returns t, and it then keeps pace with the device clock.
     */
    public final long getServerNowMillis() {
        return (System.currentTimeMillis() + 28800000L) + timeOffset;
    }

    /**
     * Resets the in-memory session only; SharedPreferences, pendingSync and HabitManager's cached
     * data are left untouched.
     */
    public final void clear() {
        userInfo = null;
        loggedIn = false;
        timeOffset = 0L;
        serverTicks = 0L;
        followCount = 0;
        habitCount = 0;
    }

    /**
     * time is a server-time timestamp and is reused for the seconds since then. Under 60 gives
     * the first label, under 3600 whole minutes, under 86400 (0x15180) whole hours, and days
     * otherwise. Example: 7200 s gives 2 with the hour label. Future times also give the first
     * label.
     */
    public final String formatTimeAgo(long time) {
        time = (getServerNowMillis() - time) / 1000L;
        if (time < 60L) {
            return "\u521A\u521A";
        }
        // Example: 3,599 s gives 59 with the minute label, and 90,000 s gives 1 with the day
        // label.
        if (time < 60L || time >= 3600L) {
            if (time < 3600L || time >= 86400L) {
                return (time / 0x15180L) + "\u5929\u524D";
            } else {
                return (time / 3600L) + "\u5C0F\u65F6\u524D";
            }
        } else {
            return (time / 60L) + "\u5206\u949F\u524D";
        }
    }
}
