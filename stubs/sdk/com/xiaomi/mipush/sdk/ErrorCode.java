// Stand-in for Mi Push's result codes.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0;
    public static final long ERROR_INVALID_ARGUMENT = 1;
}
