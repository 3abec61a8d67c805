/*
 * Loads one banner for a slot into a container and reports the result through loadFinish with an
 * IBannerAD, or through loadFailed.
 */
package com.dalsalia.huyusdk.base.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;

public interface IBannerADLoader {
    void loadBannerAD(Activity activity, ViewGroup container, ADSlot adSlot, IADLoaderCallback callback);
}
