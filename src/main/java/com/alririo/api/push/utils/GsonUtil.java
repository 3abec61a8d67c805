package com.alririo.api.push.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Returns null when json is null or empty or does not parse to clazz.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtil.e("not json for " + clazz.getSimpleName() + ": " + json);
            return null;
        }
    }
}
