// Stands in for the Youdao ad SDK's request parameters (com.youdao.sdk.natives.RequestParameters).
package com.youdao.sdk.natives;

import android.location.Location;

public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public Builder location(Location location) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
