/*
 * One shared Gson instance with default settings converts between JSON text and objects.
 */
package com.teldevel.libcocoscreator2dx.util

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    fun toJson(any: Any?): String = gson.toJson(any)
}
