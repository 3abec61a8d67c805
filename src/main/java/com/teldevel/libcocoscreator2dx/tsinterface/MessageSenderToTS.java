package com.teldevel.libcocoscreator2dx.tsinterface;

import com.teldevel.libcocoscreator2dx.util.GsonUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Answers the game's script: runs onReceivedFromNative(callbackId, data), a global function the
 * script defines, with data as a JSON literal.
 */
public class MessageSenderToTS {
    public static void sendSuccessMessage(int callbackId, String data) {
        Cocos2dxJavascriptJavaBridge.evalString("onReceivedFromNative(" + callbackId + ", " + GsonUtils.INSTANCE.toJson(data) + ")");
    }
}
