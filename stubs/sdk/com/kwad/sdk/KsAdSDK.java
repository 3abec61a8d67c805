// Stands in for the Kuaishou ad SDK's entry point (com.kwad.sdk.KsAdSDK).
package com.kwad.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.ArrayList;
import java.util.List;

public class KsAdSDK {
    private static String appId;
    private static IAdRequestManager adManager = new RequestManager();

    public static void init(Context context, String appId, String appName) {
        KsAdSDK.appId = appId;
    }

    public static IAdRequestManager getAdManager() {
        return adManager;
    }

    /** Fills with one ad after a post when the app id and the position id are set. */
    private static class RequestManager implements IAdRequestManager {
        @Override
        public void loadFullScreenVideoAd(AdScene adScene, FullScreenVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (appId == null || appId.isEmpty() || adScene.posId == 0) {
                    listener.onError(1, "no app id or position id");
                    return;
                }
                List<KsFullScreenVideoAd> ads = new ArrayList<>();
                ads.add(new KsFullScreenVideoAd());
                listener.onFullScreenVideoAdLoad(ads);
            });
        }
    }
}
