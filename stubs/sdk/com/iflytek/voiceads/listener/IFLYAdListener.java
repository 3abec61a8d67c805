// Stands in for the iFLYTEK ad SDK's ad listener (com.iflytek.voiceads.listener.IFLYAdListener).
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;

public interface IFLYAdListener {
    void onAdReceive();

    void onAdFailed(AdError adError);

    void onAdExposure();

    void onAdClose();

    void onAdClick();

    void onConfirm();

    void onCancel();
}
