package com.qq.e.ads.banner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qq.e.comm.pi.UnifiedBannerViewDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnifiedBannerViewInitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final UnifiedBannerView view = new UnifiedBannerView(app);

    private UnifiedBannerView$1 start() {
        return new UnifiedBannerView$1(view, app, "pos", null, null, null);
    }

    @Test
    public void callsBeforeTheDelegateArePushedAndReplayedOnIt() {
        view.loadAD();
        view.loadAD();
        view.setRefresh(30);
        view.setLoadAdParams(Collections.singletonMap("k", "v"));
        List<String> calls = new ArrayList<>();
        UnifiedBannerViewDelegate delegate = (UnifiedBannerViewDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UnifiedBannerViewDelegate.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        new UnifiedBannerView$1$1(start(), (v, context, posId, adSize, listener) -> delegate).run();
        assertEquals(Arrays.asList("setRefresh[30]", "setLoadAdParams[{k=v}]", "loadAD", "loadAD"), calls);
        assertTrue(view.coreInited);
    }

    @Test
    public void nullFactoryStillEndsTheStart() {
        new UnifiedBannerView$1$1(start(), null).run();
        assertNull(view.delegate);
        assertTrue(view.coreInited);
    }
}
