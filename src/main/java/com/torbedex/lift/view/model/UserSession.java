package com.torbedex.lift.view.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedex.lift.UserInfoPrefs;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.view.model.bean.UserInfo;

/**
 * Holds the current user and the offset between server time and device time. getInstance is not
 * synchronized.
 */
public final class UserSession {
    private static UserSession instance = null;
    public UserInfo userInfo;
    public boolean loggedIn;
    public long serverTicks;
    public int habitCount;
    public int followCount;
    public int pendingSync;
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
     * Runs only when no user is loaded. A missing or empty "user_id" leaves userInfo null. The
     * server ticks then come from the cached habit entity, and the habit list is loaded ahead of
     * use.
     */
    public static void loadFromPrefs(Context context) {
        if (!getInstance().isLoggedIn()) {
            UserInfo userinfo;
            if (context == null) {
                userinfo = null;
            } else {
                SharedPreferences prefs = context.getSharedPreferences("com.torbedex.lift.UserInfo", 32768);
                String userId = prefs.getString("user_id", "");
                if ("".equals(userId)) {
                    userinfo = null;
                } else {
                    userinfo = new UserInfo();
                    userinfo.UserId = userId;
                    userinfo.NickName = prefs.getString("user_name", "");
                    userinfo.Gender = prefs.getInt("user_gender", 0);
                    userinfo.Photo = prefs.getString("user_photo", "");
                    userinfo.NowTicks = prefs.getLong("user_now_ticks", 0L);
                    userinfo.MyHabitCount = prefs.getInt("user_habit_amount", 0);
                    userinfo.MyFollowCount = prefs.getInt("user_friend_amount", 0);
                    userinfo.PersonalitySignature = prefs.getString("user_signature", "");
                }
            }
            // If a user object exists but has an empty id, the stored prefs are cleared.
            if (userinfo == null || userinfo.UserId == null || userinfo.UserId.length() <= 0) {
                if (userinfo != null) {
                    UserInfoPrefs.clearUserInfo(context);
                }
                userinfo = null;
            }
            getInstance().userInfo = userinfo;
            getInstance().setServerTicks(HabitManager.getInstance().getEntity(context).NowTicks);
            HabitManager.getInstance().getHabitList(context);
        }
    }

    /**
     * Stores the offset so that getServerNowMillis returns l at this moment and then advances with
     * the device clock. Example: if l equals now + 28,800,000 (8 hours), the offset is 0.
     */
    public final void setServerTicks(long l) {
        serverTicks = l;
        timeOffset = l - 28800000L - System.currentTimeMillis();
    }

    /**
     * A null user clears userInfo but leaves loggedIn, the time offset and the stored prefs as
     * they were. A non-null user marks the connection CONNECTED and writes the prefs synchronously
     * with commit.
     */
    public final void saveUser(Context context, UserInfo userinfo) {
        userInfo = userinfo;
        if (userinfo != null) {
            loggedIn = true;
            setServerTicks(userinfo.NowTicks);
            ApiConstants.connectionState = ConnectionState.CONNECTED;
            if (context != null && userinfo != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("com.torbedex.lift.UserInfo", 32768).edit();
                editor.putString("user_id", userinfo.UserId);
                editor.putString("user_name", userinfo.NickName);
                editor.putInt("user_gender", userinfo.Gender);
                editor.putString("user_photo", userinfo.Photo);
                editor.putLong("user_now_ticks", userinfo.NowTicks);
                editor.putInt("user_habit_amount", userinfo.MyHabitCount);
                editor.putInt("user_friend_amount", userinfo.MyFollowCount);
                editor.putString("user_signature", userinfo.PersonalitySignature);
                editor.commit();
            }
        }
    }

    /**
     * Subtracts 8 hours and the server offset.
     */
    public final long toLocalTicks(long l) {
        return (l - 28800000L) - timeOffset;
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
     * Falls back to the device clock when the offset would give a result of zero or less.
     */
    public final long getNowMillis() {
        long l = timeOffset + System.currentTimeMillis();
        if (l <= 0L) {
            l = System.currentTimeMillis();
        }
        return l;
    }

    public final long getServerNowMillis() {
        return (System.currentTimeMillis() + 28800000L) + timeOffset;
    }

    /**
     * Does not reset pendingSync or the stored prefs.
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
     * l is a server-time timestamp; the difference is in seconds. Under 60 gives the first label,
     * under 3600 whole minutes, under 86400 (0x15180) whole hours, and days otherwise. Example:
     * 7200 s gives 2 with the hour label. Future times also give the first label.
     */
    public final String formatTimeAgo(long l) {
        l = (getServerNowMillis() - l) / 1000L;
        if (l < 60L) {
            return "\u521A\u521A";
        }
        if (l < 60L || l >= 3600L) {
            if (l < 3600L || l >= 86400L) {
                return (l / 0x15180L) + "\u5929\u524D";
            } else {
                return (l / 3600L) + "\u5C0F\u65F6\u524D";
            }
        } else {
            return (l / 60L) + "\u5206\u949F\u524D";
        }
    }
}
