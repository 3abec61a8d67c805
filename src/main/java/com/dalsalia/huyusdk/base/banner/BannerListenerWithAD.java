/*
 * Events a loaded banner reports to its entry point, some of them carrying the banner.
 */
package com.dalsalia.huyusdk.base.banner;

public interface BannerListenerWithAD {
    void onADPresent(IBannerAD ad);

    void onADDismissed();

    void onADClicked(IBannerAD ad);
}
