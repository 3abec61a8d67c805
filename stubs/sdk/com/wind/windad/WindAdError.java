// Stands in for the Sigmob (Wind) ad SDK's error (com.wind.windad.WindAdError).
package com.wind.windad;

public class WindAdError {
    private final int errorCode;

    public WindAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
