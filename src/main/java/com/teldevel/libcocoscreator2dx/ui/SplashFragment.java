/*
 * Shows a full-screen view with a fixed background drawable and takes itself off screen by
 * removing itself from the host activity's fragment manager. onResume runs that removal as soon as
 * the fragment resumes. The ad listener sends dismissal, no-ad and click events to the same
 * removal step, while present and tick events only log.
 */
package com.teldevel.libcocoscreator2dx.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.teldevel.libcocoscreator2dx.R;
import com.teldevel.libcocoscreator2dx.advertisement.AdvertisementId;
import com.teldevel.libcocoscreator2dx.advertisement.splash.SplashAd;
import com.dalsalia.huyusdk.base.splash.SplashADListener;
import com.dalsalia.huyusdk.base.util.ADError;

public class SplashFragment extends Fragment {

    private static final String TAG = "SplashFragment";

    private static final Long SPLASH_SHOW_TIME = 8000L;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View rootview = inflater.inflate(R.layout.splash_layout, container, false);
        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached.
        Drawable background = ContextCompat.getDrawable(getActivity(), R.drawable.splash_bg_tishen);
        rootview.findViewById(R.id.splash).setBackground(background);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onResume() {
        super.onResume();
        // Removal happens on the first resume, so the splash view is only visible from creation
        // until the fragment becomes active.
        finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void finish() {

        Log.d(TAG, "SplashFragment finish");
        try {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit() would throw. The catch covers getActivity()
            // returning null once the fragment is detached, for example when an ad callback
            // arrives after detachment.
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showSplashAd() {
        SplashAd splashAd = SplashAd.Companion.getInstance();
        splashAd.getSplashAd((ViewGroup) getView(), new AdListener());
    }

    /**
     * A non-static inner class, so each callback can reach the enclosing fragment's finish(); the
     * fragment stays referenced for as long as the ad code holds the listener.
     */
    private class AdListener implements SplashADListener {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onADDismissed() {
            finish();
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onNoAD(ADError error) {
            Log.d(TAG, "splashad no ad:" + error.getMessage() + " appid:" + AdvertisementId.adAppId);
            finish();
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onADPresent() {
            Log.d(TAG, "splashad onshow");
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onADClicked() {
            // 用户进行了点击
            finish();
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            Log.i(TAG, "onADTick");
        }
    }
}
