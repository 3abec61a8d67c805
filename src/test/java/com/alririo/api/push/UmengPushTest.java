/*
 * Runs the push code built on PushAgent under Robolectric. AbstractUmengPush.init reads a JSON
 * config, registers, saves the device token in PushDataManager and hands it to observers. Arriving
 * or clicked UMessage objects become notifications, observer clicks or stored fields. Each test
 * re-registers the Recorder on the PushFunction singleton, starts push with a config, feeds
 * messages straight into the PushAgent, and then checks the posted notification, stored data or
 * recorded events.
 */
package com.alririo.api.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alririo.api.push.bean.UmengPushMsgExtroBean;
import com.alririo.api.push.obs.PushFunction;
import com.alririo.api.push.sdk.AbstractUmengPush;
import com.alririo.api.push.utils.PushDataManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UmengPushTest {
    /**
     * builder_id 1 selects the custom layout checked in builderId1ShowsCustomNotification, and
     * count 5 becomes the display number. Per the asserts, play_sound true maps to 1, play_vibrate
     * false maps to 2 and play_lights true maps to 1.
     */
    private static final String CUSTOM =
            "{\"body\":{\"builder_id\":1,\"count\":5,\"play_sound\":true,\"play_vibrate\":false,\"play_lights\":true}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // PushFunction is process-wide, so the previous test's recorder is dropped before this
        // one's is added.
        PushFunction.getInstance().removeObserver();
        PushFunction.getInstance().addObserver(recorder);
    }

    private PushAgent start(String config) {
        AbstractUmengPush.init(app, config, false);
        // init leaves work on the main looper; idling runs it, so registration and the token
        // callback have happened before the agent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return PushAgent.getInstance(app);
    }

    /**
     * Builds a message with title, text and alias, plus an extra map holding tag vip, taskid 7 and
     * the given raw extra string; afterOpen selects how a click is handled.
     */
    private static UMessage message(String afterOpen, String extra) {
        UMessage msg = new UMessage();
        msg.after_open = afterOpen;
        msg.title = "Hello";
        msg.text = "World";
        msg.alias = "al";
        Map<String, String> map = new HashMap<>();
        map.put("tag", "vip");
        map.put("taskid", "7");
        map.put("extra", extra);
        msg.extra = map;
        return msg;
    }

    private Notification arrive() {
        PushAgent.getInstance(app).onMessageArrived(message("app", "{}"));
        // Exactly one notification must be posted per arrival.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void initSavesTokenAndTellsObservers() {
        PushAgent agent = start("");

        String token = PushDataManager.getInstance().getMapData("YOUMENG_DeviceToken", "");
        // The saved token is 32 lowercase hex characters and reaches observers exactly once.
        assertTrue(token.matches("[0-9a-f]{32}"));
        assertEquals(List.of(token), recorder.tokens);
        // With an empty config the display number stays at 3.
        assertEquals(3, agent.getDisplayNotificationNumber());
    }

    @Test
    public void configSetsNotificationEffects() {
        PushAgent agent = start(CUSTOM);

        assertEquals(5, agent.getDisplayNotificationNumber());
        assertEquals(1, agent.getNotificationPlaySound());
        assertEquals(2, agent.getNotificationPlayVibrate());
        assertEquals(1, agent.getNotificationPlayLights());
    }

    @Test
    public void builderId1ShowsCustomNotification() {
        start(CUSTOM);
        Notification n = arrive();

        // The arrived message's text is also stored under YOUMENG_text.
        assertEquals("World", PushDataManager.getInstance().getMapData("YOUMENG_text", ""));
        // Inflating the RemoteViews lets the test read the title and text that the custom layout
        // shows.
        View view = n.contentView.apply(app, null);
        assertEquals("Hello", ((TextView) view.findViewById(R.id.push_notification_title)).getText().toString());
        assertEquals("World", ((TextView) view.findViewById(R.id.push_notification_text)).getText().toString());
    }

    @Test
    public void noConfigShowsSdkNotification() {
        start("");
        Notification n = arrive();

        // Without a builder id no custom view is set, and the notification carries the title in
        // its extras instead.
        assertNull(n.contentView);
        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void launchAppGivesObserversTagAndTask() {
        start("");
        PushAgent.getInstance(app).onNotificationClicked(message("app", "{}"));

        // A click with after_open app hands observers a UmengPushMsgExtroBean. Its tag and taskid
        // come from the message's extra map, and the extra parsed from "{}" still gets tag vip;
        // the app is also launched.
        UmengPushMsgExtroBean bean = (UmengPushMsgExtroBean) recorder.clicks.get(0);
        assertEquals("vip", bean.getTag());
        assertEquals("7", bean.getTaskid());
        assertEquals("vip", bean.getExtra().tag);
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unparsableExtraStillGivesObserversTheTag() {
        start("");
        PushAgent.getInstance(app).onNotificationClicked(message("app", "{bad"));

        // An extra string that does not parse as JSON still yields an extra object carrying the
        // tag.
        assertEquals("vip", ((UmengPushMsgExtroBean) recorder.clicks.get(0)).getExtra().tag);
    }

    @Test
    public void customActionStoresFields() {
        start("");
        PushAgent.getInstance(app).onNotificationClicked(message("custom", "{}"));

        PushDataManager data = PushDataManager.getInstance();
        // A click with after_open custom stores the title, the alias and the extra map's text form
        // (hence it contains tag=vip), and notifies no observer.
        assertEquals("Hello", data.getMapData("YOUMENG_title", ""));
        assertEquals("al", data.getMapData("YOUMENG_alias", ""));
        assertTrue(data.getMapData("YOUMENG_extra", "").contains("tag=vip"));
        assertTrue(recorder.clicks.isEmpty());
    }
}
