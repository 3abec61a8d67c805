package com.teldevel.libcocoscreator2dx.net.exception;

/**
 * A failed server call: the server's error code and message, or -1 when no answer came.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
