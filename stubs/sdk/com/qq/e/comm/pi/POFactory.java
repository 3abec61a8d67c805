// Stands in for the GDT ad SDK's factory of ad delegates (com.qq.e.comm.pi.POFactory).
package com.qq.e.comm.pi;

import android.content.Context;
import android.util.Size;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

public interface POFactory {
    UnifiedBannerViewDelegate getUnifiedBannerViewDelegate(UnifiedBannerView view, Context context, String posId, Size adSize, UnifiedBannerADListener listener);
}
