/*
 * A loaded banner: it takes its event listener, then is shown in a container.
 */
package com.dalsalia.huyusdk.base.banner;

import android.view.ViewGroup;

public interface IBannerAD {
    void show(ViewGroup bannerContainer);

    void setBannerListener(BannerListenerWithAD bannerListener);
}
