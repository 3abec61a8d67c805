/*
 * Loads one video for a slot, reporting load results to the callback and ad events to the
 * listener.
 */
package com.dalsalia.huyusdk.base.video;

import android.app.Activity;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;

public interface IVideoADLoader {
    void loadVideoAD(Activity activity, ADSlot adSlot, IADLoaderCallback callback, IVideoADListenerWithAD videoADListener);
}
