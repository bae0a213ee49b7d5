/*
 * Static helpers read and write string, long and boolean values in the private LiftGoood
 * SharedPreferences file, and every write is committed synchronously. Missing keys read as an
 * empty string, 0 or false, unless a default is passed to the three-argument getBoolean. The
 * getInstance singleton is created eagerly and holds no state, since every accessor is static.
 */
package com.torbedex.lift;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    private static PrefsHelper instance = new PrefsHelper();

    public static PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("LiftGoood", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LiftGoood", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit blocks until the value is written and returns whether it succeeded; that result
        // is discarded here.
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LiftGoood", Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        return context.getSharedPreferences("LiftGoood", Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LiftGoood", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences("LiftGoood", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("LiftGoood", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

}
