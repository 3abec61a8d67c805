/*
 * Recorder for the ks and video tests that acts as listener, listener-with-ad and loader callback
 * at once. Each call becomes a short string in list, and the last BaseAD passed to loadFinish is
 * kept in ad.
 */
package com.dalsalia.huyusdk.ks;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListener;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

import java.util.ArrayList;
import java.util.List;

/** Records, in order, what a video loader, its ad or VideoAD report (shared by the loader tests). */
public class VideoEvents implements IVideoADListener, IVideoADListenerWithAD, IVideoADLoaderCallback {
    public final List<String> list = new ArrayList<>();
    public BaseAD ad;

    public void onAdShow() { list.add("show"); }
    /**
     * The with-ad overloads drop the ad and delegate, so both listener styles record the same
     * text.
     */
    public void onAdShow(IVideoAD ad) { onAdShow(); }
    public void onAdClose() { list.add("close"); }
    public void onVideoComplete() { list.add("complete"); }
    public void onVideoComplete(IVideoAD ad) { onVideoComplete(); }
    public void onRewardVerify(boolean ok, int amount, String name) { list.add("reward " + ok + " " + amount + " " + name); }
    public void onRewardVerify(IVideoAD ad, boolean ok, int amount, String name) { onRewardVerify(ok, amount, name); }
    public void onAdVideoBarClick() { list.add("click"); }
    public void onAdVideoBarClick(IVideoAD ad) { onAdVideoBarClick(); }
    /**
     * The listener's onADLoaded records "listener loaded", while the callback's records "loaded"
     * plus the id, so the two can be told apart.
     */
    public void onADLoaded(IVideoAD ad) { list.add("listener loaded"); }
    public void onNoAD(ADError error) { list.add("noAD " + error.getMessage()); }
    public void onADCached() { list.add("cached"); }
    public void onADLoaded(String adId) { list.add("loaded " + adId); }
    /**
     * Keeps the ad, then records the id and the preload flag.
     */
    public void loadFinish(String adId, BaseAD ad, boolean preload) { this.ad = ad; list.add("finish " + adId + " " + preload); }
    public void loadFailed(String adId, String msg) { list.add("failed " + adId + " " + msg); }
}
