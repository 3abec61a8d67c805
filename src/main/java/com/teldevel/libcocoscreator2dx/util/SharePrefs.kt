package com.teldevel.libcocoscreator2dx.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Values the game stores, read by the type of the given default. AppActivity hands it the context.
 */
object SharePrefs {
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun get(key: String, default: Any): Any? {
        val sp = prefs ?: return default
        return when (default) {
            is String -> sp.getString(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Boolean -> sp.getBoolean(key, default)
            else -> default
        }
    }
}
