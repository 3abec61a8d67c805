// Stand-in for Mi Push's receiver base class (PushMessageReceiver).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gets MiPushClient's broadcasts (action com.xiaomi.mipush.RECEIVE_MESSAGE, declared for the
 * subclass in the manifest) and hands them to the callbacks by the type extra.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_TYPE = "mipush_type";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final String TYPE_COMMAND = "command";
    static final String TYPE_CLICKED = "clicked";
    static final String TYPE_ARRIVED = "arrived";
    static final String TYPE_PASS_THROUGH = "pass_through";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (TYPE_COMMAND.equals(type)) {
            MiPushCommandMessage result = (MiPushCommandMessage) message;
            onCommandResult(context, result);
            if (MiPushClient.COMMAND_REGISTER.equals(result.getCommand())) {
                onReceiveRegisterResult(context, result);
            }
        } else if (TYPE_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        } else if (TYPE_ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if (TYPE_PASS_THROUGH.equals(type)) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /**
     * Never called in this stub, whereas Mi Push calls it when needed permissions are missing.
     */
    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
