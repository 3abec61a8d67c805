/*
 * Caller-facing splash events. onADTick receives the remaining milliseconds, which SplashAD counts
 * down in steps of a thousand.
 */
package com.dalsalia.huyusdk.base.splash;

import com.dalsalia.huyusdk.base.util.ADError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(ADError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
