/*
 * Checks WebviewPlug: addTo inflates its layout into the given parent and shows the commit id and
 * branch texts. The tests also check that loadUrl, addLog and refresh each act on the plug's
 * WebView, through Robolectric's ShadowWebView.
 */
package com.teldevel.libcocoscreator2dx.ui.plug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.teldevel.libcocoscreator2dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebviewPlugTest {
    @Test
    public void inflatesIntoItsParentShowsItsTextsAndDrivesTheWebView() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        WebviewPlug plug = new WebviewPlug();
        plug.addTo(parent);

        // addTo puts the inflated root as the parent's first child.
        View root = parent.getChildAt(0);
        assertEquals("游戏最新提交Id：d73ee3f", ((TextView) root.findViewById(R.id.tv_commit_id)).getText().toString());
        assertEquals("游戏当前分支：Match_1.0.0", ((TextView) root.findViewById(R.id.tv_branch_name)).getText().toString());
        ShadowWebView web = shadowOf(plug.getWebview());
        // The web view's client is a plain WebViewClient, not a subclass.
        assertEquals(WebViewClient.class, web.getWebViewClient().getClass());

        plug.loadUrl("http://127.0.0.1:18080/console");
        assertEquals("http://127.0.0.1:18080/console", web.getLastLoadedUrl());
        plug.addLog(3, "ok");
        // addLog loads a javascript: URL that calls onConsoleReceivedCallback with the id and the
        // text in double quotes.
        assertEquals("javascript:onConsoleReceivedCallback(3, \"ok\")", web.getLastLoadedUrl());
        plug.refresh();
        // refresh reloads the web view once.
        assertEquals(1, web.getReloadInvocations());
    }
}
