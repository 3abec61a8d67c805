/*
 * Holds a banner view that is already built, shows it in a container the caller gives, and reports
 * its presentation and clicks to an optional listener. show replaces the container's contents with
 * the banner and wires the image's click. The click handler reads the listener field when the
 * click happens, but onADPresent is sent only if a listener was set before show.
 */
package com.dalsalia.huyusdk.newApi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.bean.NewApiResult;

/**
 * A loaded new-API banner: the inflated hys_layout_banner with its image already set.
 */
public class NewApiBannerADImpl extends BaseAD implements IBannerAD {
    private final FrameLayout bannerLayout;
    private final NewApiResult newApiResult;
    private BannerListenerWithAD bannerListener;

    public NewApiBannerADImpl(FrameLayout bannerLayout, NewApiResult newApiResult) {
        this.bannerLayout = bannerLayout;
        this.newApiResult = newApiResult;
    }

    @Override
    public void show(ViewGroup bannerContainer) {
        // Clearing first leaves the banner as the container's only child; calling show again on
        // the same container removes the banner and adds it back.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerLayout);
        // A click tells the listener and opens the ad's page.
        bannerLayout.findViewById(R.id.hys_ad_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after show still receives
                // clicks.
                if (bannerListener != null) {
                    bannerListener.onADClicked(NewApiBannerADImpl.this);
                }
                // When there is no click url, the click is reported but nothing opens.
                if (newApiResult.clickUrl != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newApiResult.clickUrl));
                    // NEW_TASK lets startActivity work from whatever context the view holds,
                    // including one that is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            }
        });
        if (bannerListener != null) {
            bannerListener.onADPresent(this);
        }
    }

    @Override
    public void setBannerListener(BannerListenerWithAD bannerListener) {
        this.bannerListener = bannerListener;
    }
}
