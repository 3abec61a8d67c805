// Stands in for the Youdao ad SDK's loaded video (com.youdao.sdk.video.VideoAd).
package com.youdao.sdk.video;

import com.youdao.sdk.natives.NativeResponse;

public class VideoAd {
    private final NativeResponse nativeResponse;

    VideoAd(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }
}
