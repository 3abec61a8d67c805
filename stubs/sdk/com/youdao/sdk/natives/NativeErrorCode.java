// Stands in for the Youdao ad SDK's error codes (com.youdao.sdk.natives.NativeErrorCode).
package com.youdao.sdk.natives;

public enum NativeErrorCode {
    NO_AD_UNIT_ID(1);

    private final int code;

    NativeErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
