// Stands in for the GDT ad SDK's banner delegate, the piece that does a banner view's work.
package com.qq.e.comm.pi;

import java.util.Map;

public interface UnifiedBannerViewDelegate {
    void loadAD();

    void setRefresh(int refresh);

    void setLoadAdParams(Map<String, String> loadAdParams);

    void setDownConfirmPolicy(Integer downConfirmPolicy);
}
