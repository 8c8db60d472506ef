/*
 * Exposes static string and boolean reads and writes on one static SharedPreferences. init must
 * run before any other call, because until then preferences is null and every method throws
 * NullPointerException. A later init switches every call to the new file.
 */
package com.example.marry.fastdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static key-value store over one SharedPreferences file, bound once by init.
 */
public class Remember {

    private static SharedPreferences preferences;

    protected Remember() {
    }

    public static synchronized Remember init(Context context, String sharedPrefsName) {
        preferences = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        return new Remember();
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this call sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String fallback) {
        return preferences.getString(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return preferences.getBoolean(key, fallback);
    }
}
