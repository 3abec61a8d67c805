/*
 * Starts AppActivity step by step against the local server. It checks that a SplashFragment is the
 * first fragment after create and start. Then, after the first resume, the splash is removed, the
 * activity is resumed and AppActivity.getContext() returns it.
 */
package com.teldevel.libcocoscreator2dx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Pump;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityStartTest {
    @Test
    public void startsResumedAndDropsTheSplashAtTheFirstResume() {
        StubServer.start();
        // Only create and start run here, so the first resume has not yet happened.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start();
        AppActivity activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SplashFragment);

        controller.resume().visible();
        // Pumps up to 2000 ms for the splash fragment to be removed; the asserts below check the
        // result.
        Pump.until(() -> activity.getSupportFragmentManager().getFragments().isEmpty(), 2000);

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertSame(activity, AppActivity.getContext());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // Tears the activity down so it does not stay as the global context for later tests.
        controller.pause().stop().destroy();
    }
}
