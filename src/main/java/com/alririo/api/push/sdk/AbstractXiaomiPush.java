/*
 * Starts MiPush, but only on devices whose model or manufacturer is exactly "Xiaomi" and only in
 * the app's main process. It reads the app id and key from manifest meta-data, registers, and
 * forwards an already known registration id to PushFunction's observers. It also routes the SDK's
 * log output to LogUtil. Register results that arrive later reach the same observers through
 * XiaomiMessageReceiver.
 */
package com.alririo.api.push.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alririo.api.push.obs.PushFunction;
import com.alririo.api.push.utils.LogUtil;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public abstract class AbstractXiaomiPush {
    private static final String TAG = "AbstractXiaomiPush";

    /**
     * Returns false when the device doesn't match or setup throws. Otherwise it returns true,
     * including when called outside the main process, where nothing is set up.
     */
    public static boolean init(Context context) {
        if (!("Xiaomi".equals(Build.MODEL) || "Xiaomi".equals(Build.MANUFACTURER))) {
            // ignore
            return false;
        }

        // 注意：必须在主进程里面，做初始化操作
        if (shouldInit(context)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Both values have every "pro" substring removed before use. A missing meta-data
                // entry makes getString return null, and the resulting exception is caught below.
                String xiaomiId = appInfo.metaData.getString("XIAOMI_APPID").replace("pro", "");
                String xiaomiKey = appInfo.metaData.getString("XIAOMI_APPKEY").replace("pro", "");

                LogUtil.d("xiaomi:appId==" + xiaomiId + " appkey==" + xiaomiKey);
                MiPushClient.registerPush(context, xiaomiId, xiaomiKey);
                String regId = MiPushClient.getRegId(context);

                // An empty id means none is known yet; nothing is forwarded here and the token
                // comes later through the receiver's register result.
                if (!TextUtils.isEmpty(regId)) {
                    //手动设置Token
                    PushFunction.getInstance().initToken(context, regId);
                }
                Logger.setLogger(context, new LoggerInterface() {

                    @Override
                    public void setTag(String tag) {
                        // ignore
                    }

                    @Override
                    public void log(String content) {
                        LogUtil.d(content);
                    }

                    @Override
                    public void log(String content, Throwable t) {
                        LogUtil.d(content + "xiaomi===" + t.toString());
                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            LogUtil.d("called from other process.");
        }

        return true;
    }

    private static boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos;
        try {
            processInfos = am.getRunningAppProcesses();
            // A null process list, or a lookup that throws, counts as the main process, so init
            // goes ahead.
            if (processInfos == null) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The main process is the entry with this pid whose name equals the package name. A
            // subprocess named "pkg:push" doesn't match and returns false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    public static void clearNotification(Context context) {
        // 取消新消息通知。
        MiPushClient.clearNotification(context);
    }
}
