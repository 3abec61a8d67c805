package com.dalsalia.huyusdk.utils;

import okio.ByteString;

public class Md5Utils {

    /** The lowercase hex MD5 of the string's UTF-8 bytes. */
    public static String string2MD5(String text) {
        return ByteString.encodeUtf8(text).md5().hex();
    }
}
