/*
 * Receives MiPush broadcasts for this app. A clicked notification's content is parsed as JSON into
 * a XiaoMiPushMsgExtroBean and handed to PushFunction's observers. A successful register command
 * passes the registration id to the observers' initToken. Pass-through messages and arrivals are
 * only logged.
 */
package com.alririo.api.push.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alririo.api.push.bean.XiaoMiPushMsgExtroBean;
import com.alririo.api.push.obs.PushFunction;
import com.alririo.api.push.utils.GsonUtil;
import com.alririo.api.push.utils.LogUtil;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    /**
     * Last registration id taken from a successful register result.
     */
    private String mRegId;    // Token
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        LogUtil.d("onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtil.d("onNotificationMessageClicked is called. " + message.toString());
        String content = message.getContent();
        LogUtil.d("onNotificationMessageClicked is called===== " + message.getContent());

        // Null or empty content is only logged. Content that GsonUtil turns into null is dropped
        // without a log line.
        if (content != null && !"".equals(content)) {
            XiaoMiPushMsgExtroBean xiaoMiPushMsg = GsonUtil.fromJson(content, XiaoMiPushMsgExtroBean.class);
            if (xiaoMiPushMsg != null) {
                // setPushContent stores the bean and calls every observer's pushOnClick.
                PushFunction.getInstance().setPushContent(context, xiaoMiPushMsg);
            }
        } else {
            LogUtil.d("content is null");
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtil.d("onNotificationMessageArrived is called. " + message.toString());
        LogUtil.d("onNotificationMessageArrived is called===== " + message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtil.d("onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First command argument, or null when there are no arguments; on a successful register it
        // is used as the token.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only the register command is acted on; results for other commands are only logged above.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                LogUtil.d("got xiaomi token:" + cmdArg1);
                // Both result callbacks and AbstractXiaomiPush.init forward the id with no
                // de-duplication, so observers can receive the same token more than once.
                PushFunction.getInstance().initToken(context, mRegId);
            } else {
                LogUtil.d("got xiaomi token failed");
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtil.d("onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Same handling as onCommandResult: a successful register stores the id and passes it to
        // every observer.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                LogUtil.d("got xiaomi token:" + cmdArg1);
                PushFunction.getInstance().initToken(context, mRegId);
            } else {
                LogUtil.d("got xiaomi token failed");
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // hh is the 12-hour clock with no AM/PM marker, so 14:05:09 on 2 March prints as "03-02
        // 02:05:09".
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

}
