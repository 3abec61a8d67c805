// Stands in for the GDT ad SDK's banner listener, handed to the delegate (no member is called here).
package com.qq.e.ads.banner2;

public interface UnifiedBannerADListener {
}
