/*
 * Keeps long values in a preferences file that is wiped whenever the calendar day changes. Every
 * read and write goes through prefs, which compares the stored day with today and, on a new day,
 * clears everything before the read or write happens.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Values that hold for the current day: the first use on a new day forgets the earlier ones.
 */
public class DayPreferenceHelper {
    private static final String FILE_NAME = "hys_day";
    private static final String DAY_KEY = "day";

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private static SharedPreferences prefs() {
        SharedPreferences sp = AndroidUtils.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Today is written as eight digits in local time; the US locale keeps them as ASCII digits
        // whatever the device language.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(sp.getString(DAY_KEY, null))) {
            // A first run with no stored day also starts empty; apply writes in the background,
            // but the returned preferences already show the cleared state.
            sp.edit().clear().putString(DAY_KEY, today).apply();
        }
        return sp;
    }
}
