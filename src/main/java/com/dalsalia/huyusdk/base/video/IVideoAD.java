/*
 * A loaded video ad that takes its event listener and download-bar setting, receives the
 * activity's lifecycle calls, and is shown on an activity.
 */
package com.dalsalia.huyusdk.base.video;

import android.app.Activity;

public interface IVideoAD {
    void setVideoADListener(IVideoADListenerWithAD videoADListener);

    void setShowDownLoadBar(boolean showDownLoadBar);

    boolean onBackPressed();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void showVideoAD(Activity activity);
}
