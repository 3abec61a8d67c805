/*
 * Caller-facing banner events, which BannerAD reports without the ad object.
 */
package com.dalsalia.huyusdk.base.banner;

import com.dalsalia.huyusdk.base.util.ADError;

public interface BannerListener {
    void onADDismissed();

    void onADPresent();

    void onNoAD(ADError adError);

    void onADClicked();
}
