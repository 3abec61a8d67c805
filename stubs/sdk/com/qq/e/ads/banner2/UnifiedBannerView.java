// Stands in for the GDT ad SDK's banner view (com.qq.e.ads.banner2.UnifiedBannerView), the neighbour of UnifiedBannerView$1$1.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.LocalPOFactory;
import com.qq.e.comm.pi.UnifiedBannerViewDelegate;

import java.util.Map;

/**
 * Keeps the settings and loads asked for before its delegate exists; once the delegate is there,
 * every call goes to it. (No anonymous class here: UnifiedBannerView$1 is a class of its own.)
 */
public class UnifiedBannerView extends FrameLayout {
    UnifiedBannerViewDelegate delegate;
    Integer downConfirmPolicy;
    int refresh;
    Map<String, String> loadAdParams;
    int loadCount;
    boolean coreInited;

    /** Starts the view: its delegate comes from the SDK's factory on the main looper. */
    public UnifiedBannerView(Context context, String posId, UnifiedBannerADListener listener) {
        super(context);
        new Handler(Looper.getMainLooper()).post(new UnifiedBannerView$1$1(
                new UnifiedBannerView$1(this, context, posId, null, listener, null), new LocalPOFactory()));
    }

    public void loadAD() {
        if (delegate == null) {
            loadCount++;
        } else {
            delegate.loadAD();
        }
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
        if (delegate != null) delegate.setRefresh(refresh);
    }

    public void setLoadAdParams(Map<String, String> loadAdParams) {
        this.loadAdParams = loadAdParams;
        if (delegate != null) delegate.setLoadAdParams(loadAdParams);
    }

    public void setDownConfirmPolicy(Integer downConfirmPolicy) {
        this.downConfirmPolicy = downConfirmPolicy;
        if (delegate != null) delegate.setDownConfirmPolicy(downConfirmPolicy);
    }

    /** Marks the core's start as over (or not). */
    static void access$4300(UnifiedBannerView view, boolean coreInited) {
        view.coreInited = coreInited;
    }

    /** Gives the view the ad's size, when there is one, and then runs the callback. */
    static void access$4200(UnifiedBannerView view, Runnable callback, Size adSize) {
        if (adSize != null) view.setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidth(), adSize.getHeight()));
        if (callback != null) callback.run();
    }
}
