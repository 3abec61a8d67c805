// Stands in for the GDT ad SDK's plugin that hands a starting banner view its delegate factory.
package com.qq.e.comm.pi;

import android.content.Context;
import android.util.Log;
import android.util.Size;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.Map;

public class LocalPOFactory implements POFactory {
    @Override
    public UnifiedBannerViewDelegate getUnifiedBannerViewDelegate(UnifiedBannerView view, Context context, String posId, Size adSize, UnifiedBannerADListener listener) {
        return new BannerDelegate(posId);
    }

    /** A banner's delegate: keeps the settings it is given and counts the loads asked of it. */
    public static class BannerDelegate implements UnifiedBannerViewDelegate {
        public final String posId;
        public int loads;
        public int refresh;
        public Map<String, String> loadAdParams;
        public Integer downConfirmPolicy;

        BannerDelegate(String posId) {
            this.posId = posId;
        }

        @Override
        public void loadAD() {
            loads++;
            Log.d("GDT", "banner " + posId + " load " + loads);
        }

        @Override
        public void setRefresh(int refresh) {
            this.refresh = refresh;
        }

        @Override
        public void setLoadAdParams(Map<String, String> loadAdParams) {
            this.loadAdParams = loadAdParams;
        }

        @Override
        public void setDownConfirmPolicy(Integer downConfirmPolicy) {
            this.downConfirmPolicy = downConfirmPolicy;
        }
    }
}
