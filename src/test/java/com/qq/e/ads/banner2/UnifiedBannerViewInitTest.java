/*
 * Checks UnifiedBannerView's deferred start: calls made before its delegate exists are kept and
 * replayed on the delegate once the posted start task runs. The second test runs that start task
 * by hand with a null factory.
 */
package com.qq.e.ads.banner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qq.e.comm.pi.LocalPOFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnifiedBannerViewInitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callsBeforeTheDelegateArePushedAndReplayedOnIt() {
        UnifiedBannerView view = new UnifiedBannerView(app, "pos", null);
        view.loadAD();
        view.loadAD();
        view.setRefresh(30);
        view.setLoadAdParams(Collections.singletonMap("k", "v"));

        // The start task is posted to the main looper; running it creates the delegate and replays
        // the kept calls.
        shadowOf(Looper.getMainLooper()).idle();

        LocalPOFactory.BannerDelegate delegate = (LocalPOFactory.BannerDelegate) view.delegate;
        // Both early loadAD calls are replayed, not merged into one.
        assertEquals(2, delegate.loads);
        assertEquals(30, delegate.refresh);
        assertEquals(Collections.singletonMap("k", "v"), delegate.loadAdParams);
        // No download-confirm policy was set before the start, so none is replayed.
        assertNull(delegate.downConfirmPolicy);
        assertTrue(view.coreInited);
        // Once coreInited is true, calls go straight to the delegate, so the count moves from 2 to
        // 3 at once.
        view.loadAD();
        assertEquals(3, delegate.loads);
    }

    @Test
    public void nullFactoryStillEndsTheStart() {
        UnifiedBannerView view = new UnifiedBannerView(app, "pos", null);
        // Builds the nested start task with a null factory and runs it: no delegate is made, yet
        // coreInited still turns true.
        new UnifiedBannerView$1$1(new UnifiedBannerView$1(view, app, "pos", null, null, null), null).run();
        assertNull(view.delegate);
        assertTrue(view.coreInited);
    }
}
