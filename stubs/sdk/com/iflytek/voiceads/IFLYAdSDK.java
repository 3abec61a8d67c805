// Stands in for the iFLYTEK ad SDK's start call.
package com.iflytek.voiceads;

import android.content.Context;

public class IFLYAdSDK {
    static boolean started;

    public static void init(Context context) {
        started = true;
    }
}
