/*
 * Starts the Umeng push SDK from the app's manifest meta-data and wires its callbacks into the
 * app: the registration token, each arriving message and each notification click. init must run
 * first, since it sets the static context, the PushDataManager store and the notification-config
 * JSON that initUmeng and both handlers read. Arriving and clicked messages have each field copied
 * into PushDataManager under YOUMENG_ keys. Clicks that launch the app also build an
 * UmengPushMsgExtroBean and hand it to PushFunction's observers. The config JSON is parsed anew on
 * each use and chooses the notification count, sound, vibration, lights and whether the custom
 * layout is used.
 */
package com.alririo.api.push.sdk;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alririo.api.push.bean.NotifictionConfigBean;
import com.alririo.api.push.bean.PushMsgExtroBean;
import com.alririo.api.push.bean.UmengPushMsgExtroBean;
import com.alririo.api.push.obs.PushFunction;
import com.alririo.api.push.utils.GsonUtil;
import com.alririo.api.push.utils.LogUtil;
import com.alririo.api.push.utils.PushDataManager;
import com.alririo.api.push.view.MyNotificationManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public abstract class AbstractUmengPush {
    private static boolean isDebug = false;
    private static Context sContext;
    /**
     * Set only by the register callback; stays empty until registration succeeds.
     */
    private static String umengToken = "";
    /**
     * Raw notification-config JSON passed to init; null or empty means no config, and the defaults
     * in setNotificationEffect and getNotification apply.
     */
    private static String notificationConfig = "";

    /**
     * Order matters here: the context, the store and the config must all be set before initUmeng,
     * which reads all three.
     */
    public static void init(Context context, String config, boolean debug) {
        sContext = context;
        PushDataManager.getInstance().init(context);
        isDebug = debug;
        notificationConfig = config;
        initUmeng();
    }

    private static String getPushTag() {
        // Reads the extra map saved by the last handled message; if nothing is stored, the default
        // "" yields an empty tag.
        return parsePushTag(PushDataManager.getInstance().getMapData("YOUMENG_extra", ""));
    }

    private static String parsePushTag(String extra) {
        String tag = "";
        // Input is a map's string form as saved by the handlers. For "{tag=news, taskid=7}" the
        // braces are cut and the rest splits on commas into "tag=news" and " taskid=7". The first
        // trimmed piece starting with tag= gives "news". A stored "null", or any text without both
        // braces, returns "".
        if (extra.startsWith("{") && extra.endsWith("}")) {
            String key = extra.substring(1, extra.length() - 1);
            String[] part = key.split(",");
            for (String item : part) {
                if (item.trim().startsWith("tag=")) {
                    // replace strips every "tag=" in the piece, not only the prefix; the loop
                    // stops at the first matching piece.
                    tag = item.replace("tag=", "").trim();
                    break;
                }
            }
        }
        return tag;
    }

    private static void initUmeng() {
        try {
            // Key, secret and channel come from manifest meta-data. If the package lookup fails,
            // the method returns before the PushAgent, the register callback and the handlers are
            // set up.
            ApplicationInfo appInfo = sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
            String umengKey = appInfo.metaData.getString("UMENG_APPKEY");
            String umengSecret = appInfo.metaData.getString("UMENG_MESSAGE_SECRET");
            String umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");

            if (isDebug) {
                LogUtil.e("umeng msg: " + umengKey + " " + umengChannel);
            }
            UMConfigure.init(sContext, umengKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, umengSecret);
            // SDK logging stays off whatever isDebug is; isDebug only controls the line logged
            // above.
            UMConfigure.setLogEnabled(false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        PushAgent mPushAgent = PushAgent.getInstance(sContext);

        mPushAgent.setResourcePackageName("com.find.anddiff");

        // Registration finishes asynchronously, so the token is known only inside onSuccess.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                umengToken = deviceToken;
                // The token is kept in the static field, persisted under YOUMENG_DeviceToken and
                // then passed to every PushFunction observer. The "" + prefix stores a null token
                // as the text "null".
                PushDataManager.getInstance().setMapData("YOUMENG_" + "DeviceToken", "" + deviceToken, true);
                LogUtil.d("umeng token: " + deviceToken);
                PushFunction.getInstance().initToken(sContext, umengToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // On failure nothing is stored and observers receive no token.
                LogUtil.d("umeng token Fail: " + errCode + "  s1=" + errDesc);
            }
        });

        // Notification effects are applied from the config before the click and message handlers
        // are installed.
        setNotificationEffect(mPushAgent);

        //消息点击跳转
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        //消息自定义样式
        mPushAgent.setMessageHandler(messageHandler);
    }

    private static UmengNotificationClickHandler notificationClickHandler =
            new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage umMessage) {
                    LogUtil.d("========================= puth msg = " + umMessage.toString());
                    // Each message field is persisted under its own YOUMENG_ key, overwriting the
                    // previous message's values. The "" + prefix turns an absent field into the
                    // text "null", and extra is saved in its map string form, which parsePushTag
                    // reads back.
                    PushDataManager.getInstance().setMapData("YOUMENG_activity", "" + umMessage.activity, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_after_open", "" + umMessage.after_open, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_alias", "" + umMessage.alias, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_builder_id", "" + umMessage.builder_id, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_custom", "" + umMessage.custom, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_display_type", "" + umMessage.display_type, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_icon", "" + umMessage.icon, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_img", "" + umMessage.img, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_message_id", "" + umMessage.message_id, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_msg_id", "" + umMessage.msg_id, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_pulled_package", "" + umMessage.pulled_package, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_pulled_service", "" + umMessage.pulled_service, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_random_min", "" + umMessage.random_min, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_sound", "" + umMessage.sound, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_task_id", "" + umMessage.task_id, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_text", "" + umMessage.text, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_ticker", "" + umMessage.ticker, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_title", "" + umMessage.title, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_url", "" + umMessage.url, true);
                    PushDataManager.getInstance().setMapData("YOUMENG_extra", "" + umMessage.extra, true);
                    LogUtil.d("UmengNotificationClickHandler, dealWithCustomAction");
                }

                /**
                 * 点击启动App的时候会调用
                 */
                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    // super runs first, so the SDK's launch handling happens before the payload is
                    // parsed and sent to observers.
                    super.launchApp(context, uMessage);
                    UmengPushMsgExtroBean umengPushMsg = new UmengPushMsgExtroBean();
                    try {
                        // Reads three entries of the message's extra map. If that map is null, the
                        // NullPointerException is caught below and no observer is notified.
                        String tag = uMessage.extra.get("tag");
                        String taskid = uMessage.extra.get("taskid");
                        String extra = uMessage.extra.get("extra");

                        // If the "extra" entry does not parse to a bean, an empty one carries the tag.
                        PushMsgExtroBean pushMsgExtroBean = GsonUtil.fromJson(extra, PushMsgExtroBean.class);
                        if (pushMsgExtroBean == null) pushMsgExtroBean = new PushMsgExtroBean();
                        // The map's tag entry overrides any tag that came from the parsed JSON.
                        pushMsgExtroBean.tag = tag;
                        umengPushMsg.setExtra(pushMsgExtroBean);
                        umengPushMsg.setTag(tag);
                        umengPushMsg.setTaskid(taskid);


                        // Stores the bean in PushFunction and calls every observer's pushOnClick
                        // with it.
                        PushFunction.getInstance().setPushContent(context, umengPushMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void openUrl(Context context, UMessage uMessage) {
                    // Only logs on top of the SDK's default handling; observers are not notified
                    // for URL or activity clicks.
                    super.openUrl(context, uMessage);
                    LogUtil.d("UmengNotificationClickHandler openUrl");
                }

                @Override
                public void openActivity(Context context, UMessage uMessage) {
                    super.openActivity(context, uMessage);
                    LogUtil.d("UmengNotificationClickHandler openActivity");
                }
            };

    /**
     * Builds the notification shown for each arriving message.
     */
    private static UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public Notification getNotification(Context context, UMessage uMessage) {
            // Same YOUMENG_ fields as the click handler writes, so the store holds the latest
            // message whether or not it was tapped.
            PushDataManager.getInstance().setMapData("YOUMENG_activity", "" + uMessage.activity, true);
            PushDataManager.getInstance().setMapData("YOUMENG_after_open", "" + uMessage.after_open, true);
            PushDataManager.getInstance().setMapData("YOUMENG_alias", "" + uMessage.alias, true);
            PushDataManager.getInstance().setMapData("YOUMENG_builder_id", "" + uMessage.builder_id, true);
            PushDataManager.getInstance().setMapData("YOUMENG_custom", "" + uMessage.custom, true);
            PushDataManager.getInstance().setMapData("YOUMENG_display_type", "" + uMessage.display_type, true);
            PushDataManager.getInstance().setMapData("YOUMENG_icon", "" + uMessage.icon, true);
            PushDataManager.getInstance().setMapData("YOUMENG_img", "" + uMessage.img, true);
            PushDataManager.getInstance().setMapData("YOUMENG_message_id", "" + uMessage.message_id, true);
            PushDataManager.getInstance().setMapData("YOUMENG_msg_id", "" + uMessage.msg_id, true);
            PushDataManager.getInstance().setMapData("YOUMENG_pulled_package", "" + uMessage.pulled_package, true);
            PushDataManager.getInstance().setMapData("YOUMENG_pulled_service", "" + uMessage.pulled_service, true);
            PushDataManager.getInstance().setMapData("YOUMENG_random_min", "" + uMessage.random_min, true);
            PushDataManager.getInstance().setMapData("YOUMENG_sound", "" + uMessage.sound, true);
            PushDataManager.getInstance().setMapData("YOUMENG_task_id", "" + uMessage.task_id, true);
            PushDataManager.getInstance().setMapData("YOUMENG_text", "" + uMessage.text, true);
            PushDataManager.getInstance().setMapData("YOUMENG_ticker", "" + uMessage.ticker, true);
            PushDataManager.getInstance().setMapData("YOUMENG_title", "" + uMessage.title, true);
            PushDataManager.getInstance().setMapData("YOUMENG_url", "" + uMessage.url, true);
            PushDataManager.getInstance().setMapData("YOUMENG_extra", "" + uMessage.extra, true);

            LogUtil.d("umeng got extra: " + uMessage.extra);
            LogUtil.d("UmengMessageHandler, getNotification");

            // Config JSON is parsed again for every message.
            NotifictionConfigBean bean = getNotifictionConfigBean(context);
            int builder_id = 0;
            if (bean != null && bean.getBody() != null) {
                builder_id = bean.getBody().getBuilder_id();
            }
            // Only builder_id 1 uses the custom layout. A missing config, a missing body or any
            // other id falls back to the SDK's own notification. For example, a body with
            // builder_id 2 takes the super path, and so does the starting value 0.
            if (builder_id == 1) {
                return MyNotificationManager.showCustomStyle(context, uMessage, bean);
            } else {
                return super.getNotification(context, uMessage);
            }
        }
    };

    /**
     * Returns null for a null or empty config string, otherwise whatever GsonUtil makes of it.
     * Callers still check getBody() for null.
     */
    public static NotifictionConfigBean getNotifictionConfigBean(Context context) {
        NotifictionConfigBean bean = null;
        if (notificationConfig != null && !"".equals(notificationConfig)) {
            bean = GsonUtil.fromJson(notificationConfig, NotifictionConfigBean.class);
        }
        return bean;
    }

    private static void setNotificationEffect(PushAgent mPushAgent) {
        NotifictionConfigBean bean = getNotifictionConfigBean(sContext);
        if (bean == null || bean.getBody() == null) {
            // Without a usable config, the count is set to 3 and sound, vibration and lights are
            // left as the SDK has them.
            mPushAgent.setDisplayNotificationNumber(3);
            return;
        }
        NotifictionConfigBean.BodyBean beanBody = bean.getBody();
        mPushAgent.setDisplayNotificationNumber(beanBody.getCount());
        // Each flag maps true to 1 and false to 2 on the matching PushAgent setter.
        if (beanBody.isPlay_sound())
            mPushAgent.setNotificationPlaySound(1);
        else mPushAgent.setNotificationPlaySound(2);

        if (beanBody.isPlay_vibrate()) mPushAgent.setNotificationPlayVibrate(1);
        else mPushAgent.setNotificationPlayVibrate(2);

        if (beanBody.isPlay_lights()) mPushAgent.setNotificationPlayLights(1);
        else mPushAgent.setNotificationPlayLights(2);

    }


}
