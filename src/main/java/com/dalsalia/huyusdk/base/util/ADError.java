/*
 * Immutable error holding one message, as delivered to onNoAD callbacks.
 */
package com.dalsalia.huyusdk.base.util;

public class ADError {
    private final String message;

    public ADError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
