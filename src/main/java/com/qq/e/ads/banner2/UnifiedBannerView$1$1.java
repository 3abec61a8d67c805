/*
 * Builds the outer UnifiedBannerView's delegate from a POFactory, then reapplies settings the view
 * stored earlier: the download confirm policy, refresh, load params and pending loadAD calls. A
 * null factory skips all of this. Any Throwable is logged instead of propagated, and the finally
 * block calls access$4300 with true whatever happens.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class UnifiedBannerView$1$1 implements Runnable {
    private final UnifiedBannerView$1 this$1;
    private final POFactory factory;

    UnifiedBannerView$1$1(final UnifiedBannerView$1 this$1, final POFactory factory) {
        this.this$1 = this$1;
        this.factory = factory;
    }

    @Override
    public void run() {
        try {
            if (this.factory != null) {
                // Every argument comes from values captured by the enclosing UnifiedBannerView$1.
                this.this$1.this$0.delegate = this.factory.getUnifiedBannerViewDelegate(this.this$1.this$0, this.this$1.val$context, this.this$1.val$posId, this.this$1.val$adSize, this.this$1.val$listener);
                UnifiedBannerView.access$4300(this.this$1.this$0, true);
                UnifiedBannerView.access$4200(this.this$1.this$0, this.this$1.val$callback, this.this$1.val$adSize);
                // Only a non-null policy is reapplied, while refresh and load params are reapplied
                // unconditionally.
                if (this.this$1.this$0.downConfirmPolicy != null) {
                    this.this$1.this$0.setDownConfirmPolicy(this.this$1.this$0.downConfirmPolicy);
                }
                this.this$1.this$0.setRefresh(this.this$1.this$0.refresh);
                this.this$1.this$0.setLoadAdParams(this.this$1.this$0.loadAdParams);
                // Replay the loadAD calls requested before the delegate was ready
                while (this.this$1.this$0.loadCount-- > 0) {
                    // With loadCount 3, the condition passes three times, so loadAD runs three
                    // times.
                    this.this$1.this$0.loadAD();
                }
            }
        }
        catch (Throwable t) {
            GDTLogger.e("Exception while init UnifiedBannerView Core", t);
        }
        finally {
            // This also runs when the factory is null or an exception was thrown, so a successful
            // run calls access$4300 twice.
            UnifiedBannerView.access$4300(this.this$1.this$0, true);
        }
    }
}
