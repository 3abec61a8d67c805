/*
 * Builds a notification without posting it, so the caller must post the returned Notification. Its
 * custom content view inflates the push_notification layout with the message title and text, and
 * on Android 8.0 and later its channel is created first.
 */
package com.alririo.api.push.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.alririo.api.push.R;
import com.alririo.api.push.bean.NotifictionConfigBean;
import com.umeng.message.entity.UMessage;

/**
 * Builds the custom-layout notification chosen by builder_id 1 in the notification config.
 */
public class MyNotificationManager {
    private static final String CHANNEL_ID = "push_custom";

    public static Notification showCustomStyle(Context context, UMessage msg, NotifictionConfigBean bean) {
        // Channels exist only from API 26. Creating a channel whose id already exists leaves the
        // importance the user set, so each call may repeat it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.push_notification);
        views.setTextViewText(R.id.push_notification_title, msg.title);
        views.setTextViewText(R.id.push_notification_text, msg.text);
        // Auto-cancel removes the notification once it is tapped. The platform small icon is set
        // because a notification needs one.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setCustomContentView(views)
                .setTicker(msg.ticker)
                .setAutoCancel(true)
                .build();
    }
}
