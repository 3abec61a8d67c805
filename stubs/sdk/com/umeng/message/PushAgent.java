// Stand-in for Umeng Push's agent (PushAgent): local token, kept settings and handlers.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context context;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private int notificationPlaySound;
    private int notificationPlayVibrate;
    private int notificationPlayLights;
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private int notificationId;

    /** One agent per process; it keeps the latest application context. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /**
     * The device token is the name-based UUID (hex, no dashes) of app key + package. The callback
     * runs after a post to the main looper; no app key from UMConfigure.init fails.
     */
    public void register(final IUmengRegisterCallback callback) {
        final String appKey = UMConfigure.getAppKey();
        final String packageName = context.getPackageName();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appKey)) {
                    callback.onFailure("no app key", "UMConfigure.init gave no app key");
                } else {
                    byte[] seed = (appKey + packageName).getBytes(StandardCharsets.UTF_8);
                    callback.onSuccess(UUID.nameUUIDFromBytes(seed).toString().replace("-", ""));
                }
            }
        });
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    /** 1 on, 2 off; the same for vibrate and lights. */
    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    public void setNotificationPlayLights(int mode) {
        notificationPlayLights = mode;
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public int getNotificationPlaySound() {
        return notificationPlaySound;
    }

    public int getNotificationPlayVibrate() {
        return notificationPlayVibrate;
    }

    public int getNotificationPlayLights() {
        return notificationPlayLights;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** What the push service does with an arriving message: posts the message handler's notification. */
    public void onMessageArrived(UMessage msg) {
        Notification notification = messageHandler.getNotification(context, msg);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(++notificationId, notification);
    }

    /** What the push service does when a notification is tapped: the click handler by after_open. */
    public void onNotificationClicked(UMessage msg) {
        if ("url".equals(msg.after_open)) {
            clickHandler.openUrl(context, msg);
        } else if ("activity".equals(msg.after_open)) {
            clickHandler.openActivity(context, msg);
        } else if ("custom".equals(msg.after_open)) {
            clickHandler.dealWithCustomAction(context, msg);
        } else {
            clickHandler.launchApp(context, msg);
        }
    }
}
