// Stand-in for Mi Push's client (MiPushClient): local regId, results by broadcast to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final String PREFS_NAME = "mipush";
    private static final String KEY_REG_ID = "regId";

    /**
     * The regId is the name-based UUID (hex, no dashes) of appId + appKey + package. After a post
     * to the main looper it is stored and the register result is broadcast; an empty id or key
     * gives a failed result.
     */
    public static void registerPush(final Context context, final String appId, final String appKey) {
        Logger.log("registerPush appId=" + appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                    send(context, PushMessageReceiver.TYPE_COMMAND, new MiPushCommandMessage(COMMAND_REGISTER,
                            ErrorCode.ERROR_INVALID_ARGUMENT, Collections.<String>emptyList()));
                    return;
                }
                byte[] seed = (appId + appKey + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
                String regId = UUID.nameUUIDFromBytes(seed).toString().replace("-", "");
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                        .putString(KEY_REG_ID, regId).apply();
                send(context, PushMessageReceiver.TYPE_COMMAND, new MiPushCommandMessage(COMMAND_REGISTER,
                        ErrorCode.SUCCESS, Collections.singletonList(regId)));
            }
        });
    }

    /** The regId of a finished registration, or "". */
    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_REG_ID, "");
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** What the push service does when the user taps a Mi Push notification. */
    public static void notificationClicked(Context context, MiPushMessage message) {
        send(context, PushMessageReceiver.TYPE_CLICKED, message);
    }

    private static void send(Context context, String type, Serializable message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_TYPE, type);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
