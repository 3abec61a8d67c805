// Stands in for the Kuaishou ad SDK's full-screen video ad (com.kwad.sdk.export.i.KsFullScreenVideoAd).
package com.kwad.sdk.export.i;

import android.app.Activity;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad plays once. */
    public boolean isAdEnable() {
        return !shown;
    }

    /**
     * The stub fires start, end and dismiss at once; the SDK reports them as the video plays.
     */
    public void showFullScreenVideoAd(Activity activity, Object config) {
        shown = true;
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
