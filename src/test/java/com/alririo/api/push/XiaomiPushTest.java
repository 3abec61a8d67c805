/*
 * Covers push code built on MiPushClient. AbstractXiaomiPush.init registers only when the
 * manufacturer is Xiaomi, and the registration id is passed to observers as a token. Clicked
 * message content is parsed into a XiaoMiPushMsgExtroBean for observers. The tests idle the main
 * looper after each call before asserting.
 */
package com.alririo.api.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alririo.api.push.bean.XiaoMiPushMsgExtroBean;
import com.alririo.api.push.obs.PushFunction;
import com.alririo.api.push.sdk.AbstractXiaomiPush;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class XiaomiPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        PushFunction.getInstance().removeObserver();
        PushFunction.getInstance().addObserver(recorder);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        MiPushClient.notificationClicked(app, message);
        idle();
    }

    @Test
    public void xiaomiDeviceRegistersWithIdsLessPro() {
        // The manufacturer set here decides whether init registers; with "Xiaomi" it returns true.
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(AbstractXiaomiPush.init(app));
        idle();

        // The expected id is a name-based UUID of the configured app id, app key and package name
        // with the dashes removed, which gives 32 hex characters.
        String seed = "YOUR_XIAOMI_APPID" + "YOUR_XIAOMI_APPKEY" + app.getPackageName();
        String regId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        assertEquals(regId, MiPushClient.getRegId(app));
        // onCommandResult and onReceiveRegisterResult each pass it on
        assertEquals(List.of(regId, regId), recorder.tokens);
    }

    @Test
    public void otherDeviceDoesNotRegister() {
        ShadowBuild.setManufacturer("samsung");
        // Another manufacturer makes init return false, and no token is reported.
        assertFalse(AbstractXiaomiPush.init(app));
        idle();

        assertTrue(recorder.tokens.isEmpty());
    }

    @Test
    public void failedRegisterGivesNoToken() {
        // An empty app id makes registration fail: no token is reported and getRegId stays empty.
        MiPushClient.registerPush(app, "", "key");
        idle();

        assertTrue(recorder.tokens.isEmpty());
        assertEquals("", MiPushClient.getRegId(app));
    }

    @Test
    public void clickedContentReachesObservers() {
        // tag and taskid are read from the top level of the JSON content.
        click("{\"tag\":\"vip\",\"taskid\":\"7\",\"extra\":{\"tag\":\"x\"}}");

        XiaoMiPushMsgExtroBean bean = (XiaoMiPushMsgExtroBean) recorder.clicks.get(0);
        assertEquals("vip", bean.getTag());
        assertEquals("7", bean.getTaskid());
    }

    @Test
    public void emptyOrBadContentNotifiesNoOne() {
        // Empty content and unparsable content are both dropped without calling observers.
        click("");
        click("{bad");

        assertTrue(recorder.clicks.isEmpty());
    }
}
