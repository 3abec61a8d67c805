/*
 * Stores app settings and identifiers as key-value entries in the private SharedPreferences file
 * "config"; only the count pair uses a separate file, "hall". Each method opens the file by name,
 * then either reads with a default or writes with a synchronous commit() whose boolean result is
 * dropped, so a write is on storage when the call returns but a failed write goes unnoticed. Most
 * pairs use a fixed key, but several methods take the key from the caller, and those keys share
 * one namespace with the fixed ones.
 */
package com.teldevel.libcocoscreator2dx.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    /**
     * The flag is boxed, so passing null throws NullPointerException when putBoolean unboxes it.
     * The SuppressLint annotation here and on the other writers silences the lint advice to use
     * apply(); commit() blocks the calling thread on disk I/O.
     */
    @SuppressLint("ApplySharedPref")
    public static void setIsShowOpenHall(Context context, Boolean isShowOpenHall) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("IsShowOpenHall", isShowOpenHall).commit();
    }

    /**
     *  获取是否展示开工大吉界面的配置
     * @param context
     * @return
     */
    public static boolean getIsShowOpenHall(Context context, boolean isShow) {
        // The caller chooses the default, so a flag that was never set reads as isShow.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getBoolean("IsShowOpenHall", isShow);
    }

    /**
     * The key is whatever the caller passes as inf_type, so this can overwrite any entry in
     * "config", fixed keys such as "update" included; the three-argument getPushClickInf reads it
     * back.
     */
    @SuppressLint("ApplySharedPref")
    public static void setPushClickInfo(Context context, String inf_type, String inf_content) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString(inf_type, inf_content).commit();
    }

    /**
     * 获取推送点击信息
     * @param context
     * @param type
     * @return
     */
    public static String getPushClickInf(Context context, String type, String defult) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString(type, defult);
    }

    /**
     * setWxName and setWxUnionid write in the same way, a string under a caller-chosen key, so
     * which method is called does not separate the data; only the key does.
     */
    @SuppressLint("ApplySharedPref")
    public static void setWxName(Context context, String inf_type, String name) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString(inf_type, name).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setWxUnionid(Context context, String inf_type, String name) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString(inf_type, name).commit();
    }

    /**
     * 获取微信unionid
     * @param context
     * @param type
     * @param defult
     * @return
     */
    public static String getWxUnionid(Context context, String type, String defult) {
        // Reads any string key, so it also returns entries written by setWxName or
        // setPushClickInfo under the same key.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString(type, defult);
    }

    /**
     * getLongValue, setLongValue, setTime and getTime share caller-keyed long entries in "config";
     * reading a key that holds a string or boolean makes getLong throw ClassCastException.
     */
    public static long getLongValue(Context context, String type, long defult) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getLong(type, defult);
    }

    @SuppressLint("ApplySharedPref")
    public static void setLongValue(Context context, String type, long content) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putLong(type, content).commit();
    }

    /**
     * 获取大厅背景图
     * @param context
     * @return
     */
    public static String getCenterBgUrl(Context context) {
        // The background URL lives under "hollBg" and its local path under "hollBgPath"; both read
        // as "" when never written.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("hollBg", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void setCenterBgUrl(Context context, String content) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("hollBg", content).commit();
    }

    /**
     * 获取大厅背景图存储路径
     * @param context
     * @return
     */
    public static String getCenterBgPath(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("hollBgPath", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void setCenterBgPath(Context context, String content) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("hollBgPath", content).commit();
    }

    /**
     * 获取版本更新信息
     * @param context
     * @return
     */
    public static String getVersionUpdateInfo(Context context) {
        // Reads the "update" entry that setVersionUpdateInfo writes; an unset value reads as "".
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("update", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void setShareSignResultInfo(Context context, String content) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("ShareSignResult", content).commit();
    }

    /**
     * 获取分享签名信息
     * @param context
     * @return
     */
    public static String getShareSignResultInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("ShareSignResult", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void setNotifictionResultInfo(Context context, String content) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("NotifictionResultInfo", content).commit();
    }

    /**
     * 获取通知结果信息
     * @param context
     * @return
     */
    public static String getNotifictionResultInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("NotifictionResultInfo", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void setVersionUpdateInfo(Context context, String content) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("update", content).commit();
    }

    /**
     * 存储时间
     * @param context
     * @param key
     */
    @SuppressLint("ApplySharedPref")
    public static void setTime(Context context, String key) {
        // Stores the wall-clock time in milliseconds since the epoch at the moment of the call, so
        // the caller only supplies the key.
        long time = System.currentTimeMillis();
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putLong(key, time).commit();
    }

    /**
     * 获取存储的时间
     * @param context
     * @param key
     * @return
     */
    public static long getTime(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to -1 so a key that was never set can be told apart from a stored time; a value
        // stored by setLongValue under the same key is returned here too.
        return preferences.getLong(key, -1);
    }

    /**
     * 存储指定的次数
     * @param context
     * @param key
     */
    @SuppressLint("ApplySharedPref")
    public static void setCount(Context context, String key, int count) {
        // Counts live in the separate "hall" file, so a key used here never collides with the same
        // key in "config", and getLongValue or getTime on that key will not see it.
        SharedPreferences preferences = context.getSharedPreferences("hall", Context.MODE_PRIVATE);
        preferences.edit().putInt(key, count).commit();
    }

    /**
     * 获取存储的次数
     * @param context
     * @param key
     * @return
     */
    public static int getCount(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("hall", Context.MODE_PRIVATE);
        // An unset count reads as 0, the same as a stored 0.
        return preferences.getInt(key, 0);
    }

    /**
     * The login config is kept as one opaque string under "wechatsignConfig"; nothing here parses
     * it.
     */
    @SuppressLint("ApplySharedPref")
    public static void setLoginConfig(Context context, String config) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("wechatsignConfig", config).commit();
    }

    /**
     * 获取登录信息
     * @param context
     * @return
     */
    public static String getLoginConfig(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("wechatsignConfig", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void seGuideConfig(Context context, String config) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("guideConfig", config).commit();
    }

    /**
     * 获取引导配置
     * @param context
     * @return
     */
    public static String getGuideConfig(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("guideConfig", "");
    }

    /**
     * This one-argument overload uses the fixed key "PushClickInf", unlike setPushClickInfo, which
     * takes its key from the caller; the three-argument getPushClickInf reads this entry only when
     * passed "PushClickInf".
     */
    @SuppressLint("ApplySharedPref")
    public static void setPushClickInf(Context context, String content) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("PushClickInf", content).commit();
    }

    /**
     *  获取推送点击信息
     * @param context
     * @return
     */
    public static String getPushClickInf(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("PushClickInf", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void setUserid(Context context, String userid) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("push_userid", userid).commit();
    }

    /**
     *  获取userid
     * @param context
     * @return
     */
    public static String getUserid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("push_userid", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void setIsGuest(Context context, String isGuest) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("push_isGuest", isGuest).commit();
    }

    /**
     * 获取ISGUEST
     * @param context
     * @return
     */
    public static String getIsGuest(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Unlike the other string getters, the default here is "1" rather than "", so a value that
        // was never set reads the same as a stored "1".
        return preferences.getString("push_isGuest", "1");
    }

    @SuppressLint("ApplySharedPref")
    public static void setShuMeiId(Context context, String shumeiId) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("shumei_deviceid", shumeiId).commit();
    }

    /**
     * 获取数美deviceid
     * @param context
     * @return
     */
    public static String getShuMeiId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("shumei_deviceid", "");
    }

    @SuppressLint("ApplySharedPref")
    public static void setOnekeyInit(Context context, boolean init) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("OnekeyInit", init).commit();
    }

    /**
     *  获取OnekeyInit
     * @param context
     * @return
     */
    public static boolean getOnekeyInit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to false, so OnekeyInit reads false until setOnekeyInit stores true.
        return preferences.getBoolean("OnekeyInit", false);
    }

    @SuppressLint("ApplySharedPref")
    public static void setUserRegisterTime(Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putLong("userRegisterTime", time).commit();
    }

    /**
     *  获取userRegisterTime
     * @param context
     * @return
     */
    public static Long getUserRegisterTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // getLong returns a primitive that is boxed on return, so the result is never null; an
        // unset value is 0.
        return preferences.getLong("userRegisterTime", 0);
    }

    @SuppressLint("ApplySharedPref")
    public static void setIntoBackgroundTime(Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putLong("intoBackgroundTime", time).commit();
    }

    /**
     * 获取intoBackgroundTime
     * @param context
     * @return
     */
    public static Long getIntoBackgroundTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Boxed the same way as getUserRegisterTime; 0 means either never set or a stored 0.
        return preferences.getLong("intoBackgroundTime", 0);
    }

    @SuppressLint("ApplySharedPref")
    public static void setOaid(Context context, String oaid) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putString("androidOaid", oaid).commit();
    }

    /**
     * 获取oaid
     * @param context
     * @return
     */
    public static String getOaid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString("androidOaid", "");
    }

    /**
     * Resets only IsShowOpenHall to false; every other entry in "config" and all of "hall" stay as
     * they are.
     */
    public static void clearSP(Context context){
        setIsShowOpenHall(context, false);
    }
}
