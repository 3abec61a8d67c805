/*
 * Writes one value into the SDK's preferences and picks the editor method from the value's runtime
 * type.
 */
package com.dalsalia.huyusdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file; a value is stored with the type it has.
 */
public class SpUtils {
    private static final String FILE_NAME = "hys_sp";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, strings included, is stored as its String.valueOf text; a null
            // value becomes the text "null", and a Double is stored as text, not as a float.
            editor.putString(key, String.valueOf(value));
        }
        // apply returns at once and writes to disk in the background.
        editor.apply();
    }
}
