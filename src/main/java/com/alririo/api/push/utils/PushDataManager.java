package com.alririo.api.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push data kept in SharedPreferences. init (from AbstractUmengPush.init) must run before any read
 * or write.
 */
public class PushDataManager {
    private static final String PREFS_NAME = "push_data";
    private static final PushDataManager instance = new PushDataManager();
    private SharedPreferences prefs;

    public static PushDataManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit true writes at once (commit), false in the background (apply).
     */
    public void setMapData(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = prefs.edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getMapData(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
