/*
 * Loads rewarded videos through a chain of ad sources. sources reads the per-mid list from a raw
 * JSON resource, and load tries each source with the loader its platform names, advancing only
 * from loadFailed and ending with onNoAD. Ad events from the loader reach the caller's listener
 * with the ad argument dropped, except onADLoaded. A preloaded video is stored under its mid in a
 * static map; showVideoAD takes it out and shows it, and hasVideoAD reports whether one is
 * waiting. BannerAD and SplashAD reuse sources and Source.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.content.Context;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListener;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.ks.video.KsFullScreenVideoLoader;
import com.dalsalia.huyusdk.newApi.NewApiVideoADLoader;
import com.dalsalia.huyusdk.sigmob.video.SigmobVideoADLoader;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.youdao.video.YouDaoVideoADLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Okio;

/**
 * Rewarded video entry point. A load tries the sources of the slot's mid in order; a preloaded
 * video is kept per mid until showVideoAD hands it out.
 */
public class VideoAD {
    /**
     * The map is static, so every VideoAD instance shares it. It holds one video per mid, and a
     * newer preload for the same mid replaces the older one.
     */
    private static final Map<String, IVideoAD> cachedVideos = new HashMap<>();

    /**
     * True from onADCached until showVideoAD removes the entry for that mid.
     */
    public static boolean hasVideoAD(String mid) {
        return cachedVideos.containsKey(mid);
    }

    public void loadVideoAD(Activity activity, ADSlot slot, IVideoADListener listener) {
        AndroidUtils.init(activity);
        // The default message reaches onNoAD only if the mid lists no sources.
        load(activity, sources(activity, slot), 0, listener, "没有广告源");
    }

    public void showVideoAD(String mid, Activity activity) {
        // Removing the video before showing it means each cached video is shown at most once; a
        // second call only logs an error.
        IVideoAD videoAD = cachedVideos.remove(mid);
        if (videoAD != null) {
            videoAD.showVideoAD(activity);
        } else {
            LogUtil.e("no cached video for mid " + mid);
        }
    }

    private void load(final Activity activity, final List<Source> sources, final int index,
                      final IVideoADListener listener, String lastError) {
        // Example: with sources [newApi, ks] that both fail, index reaches 2 and onNoAD carries
        // the second loader's message.
        if (index >= sources.size()) {
            listener.onNoAD(new ADError(lastError));
            return;
        }
        // Each source's slot copy carries that source's codeId, sid, appId and thirdAppKey to the
        // loader.
        final ADSlot slot = sources.get(index).slot;
        IVideoADLoaderCallback callback = new IVideoADLoaderCallback() {
            @Override
            public void onADLoaded(String adId) {
                LogUtil.d("video source " + adId + " loaded");
            }

            @Override
            public void loadFinish(String adId, BaseAD ad, boolean preload) {
                // Online videos reach the listener's onADLoaded through the loader.
                if (preload) {
                    // The copy's mid equals the caller's, so this cache key matches the mid that
                    // showVideoAD and hasVideoAD are later given.
                    cachedVideos.put(slot.getMid(), (IVideoAD) ad);
                    listener.onADCached();
                }
            }

            @Override
            public void loadFailed(String adId, String msg) {
                LogUtil.d("video source " + adId + " failed: " + msg);
                load(activity, sources, index + 1, listener, msg);
            }
        };
        IVideoADListenerWithAD adListener = new IVideoADListenerWithAD() {
            @Override
            public void onAdShow(IVideoAD ad) {
                listener.onAdShow();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete(IVideoAD ad) {
                listener.onVideoComplete();
            }

            @Override
            public void onRewardVerify(IVideoAD ad, boolean videoStatus, int rewardForLimit, String rewardAmount) {
                listener.onRewardVerify(videoStatus, rewardForLimit, rewardAmount);
            }

            @Override
            public void onAdVideoBarClick(IVideoAD ad) {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onADLoaded(IVideoAD ad) {
                // This is the only forwarded event that keeps the ad, handing the caller the video
                // object itself.
                listener.onADLoaded(ad);
            }

            @Override
            public void onNoAD(ADError error) {
                // A failed load also calls loadFailed, which moves to the next source.
            }
        };
        videoLoader(sources.get(index).platform).loadVideoAD(activity, slot, callback, adListener);
    }

    /**
     * Each call builds a new loader. An unknown platform throws IllegalArgumentException out of
     * load.
     */
    private static IVideoADLoader videoLoader(String platform) {
        switch (platform) {
            case "newApi":
                return new NewApiVideoADLoader();
            case "ks":
                return new KsFullScreenVideoLoader();
            case "sigmob":
                return new SigmobVideoADLoader();
            case "youdao":
                return new YouDaoVideoADLoader();
            default:
                throw new IllegalArgumentException("no video loader for " + platform);
        }
    }

    /** One ad source of a mid: its platform and the caller's slot with the source's ids. */
    static final class Source {
        final String platform;
        final ADSlot slot;

        Source(String platform, ADSlot slot) {
            this.platform = platform;
            this.slot = slot;
        }
    }

    /**
     * The sources of the slot's mid from res/raw/hys_ad_sources.json, in order. A field a source
     * leaves out takes the slot's value: sid = spotId, codeId = mid, appId, appKey.
     */
    static List<Source> sources(Context context, ADSlot slot) {
        // The list stays empty when the JSON has no array under the slot's mid.
        List<Source> sources = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.hys_ad_sources)) {
            // The whole resource is read as UTF-8 and parsed on every call. The top-level object
            // maps each mid to its array of sources.
            JSONArray array = new JSONObject(Okio.buffer(Okio.source(in)).readUtf8()).optJSONArray(slot.getMid());
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject source = array.getJSONObject(i);
                ADSlot copy = slot.copy();
                // Example: for a slot with mid "m1" and spotId 7, the source
                // {"platform":"newApi","codeId":"c9"} gives sid 7 and codeId "c9", and takes appId
                // and thirdAppKey from the slot's appId and appKey.
                copy.setSid(source.optInt("sid", slot.getSpotId()));
                copy.setCodeId(source.optString("codeId", slot.getMid()));
                copy.setAppId(source.optString("appId", slot.getAppId()));
                copy.setThirdAppKey(source.optString("appKey", slot.getAppKey()));
                // A source without "platform" makes getString throw, which surfaces as an
                // IllegalStateException.
                sources.add(new Source(source.getString("platform"), copy));
            }
        } catch (IOException | JSONException e) {
            // An unreadable resource or malformed JSON fails the whole load with an unchecked
            // exception rather than giving an empty list.
            throw new IllegalStateException("bad hys_ad_sources", e);
        }
        return sources;
    }
}
