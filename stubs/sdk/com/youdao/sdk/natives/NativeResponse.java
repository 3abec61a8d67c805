// Stands in for the Youdao ad SDK's ad content.
package com.youdao.sdk.natives;

public class NativeResponse {
    private final String title;

    public NativeResponse(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getClickDestinationUrl() {
        return null;
    }
}
