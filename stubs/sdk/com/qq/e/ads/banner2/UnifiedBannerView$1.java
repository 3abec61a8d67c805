// Stands in for the GDT ad SDK's start task of a banner view (com.qq.e.ads.banner2.UnifiedBannerView$1): what UnifiedBannerView$1$1 reads.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.util.Size;

class UnifiedBannerView$1 {
    final UnifiedBannerView this$0;
    final Context val$context;
    final String val$posId;
    final Size val$adSize;
    final UnifiedBannerADListener val$listener;
    final Runnable val$callback;

    UnifiedBannerView$1(UnifiedBannerView this$0, Context context, String posId, Size adSize, UnifiedBannerADListener listener, Runnable callback) {
        this.this$0 = this$0;
        this.val$context = context;
        this.val$posId = posId;
        this.val$adSize = adSize;
        this.val$listener = listener;
        this.val$callback = callback;
    }
}
