// Stand-in for Umeng Push's notification click handler.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** after_open "app": opens the app's launch activity. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** after_open "url": opens msg.url. */
    public void openUrl(Context context, UMessage msg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** after_open "activity": opens the activity class named by msg.activity. */
    public void openActivity(Context context, UMessage msg) {
        Intent intent = new Intent().setClassName(context, msg.activity);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** after_open "custom": left to the app. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
