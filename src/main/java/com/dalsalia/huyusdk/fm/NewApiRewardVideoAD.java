/*
 * Shows a rewarded video in a full-screen dialog fragment and turns the player's events into
 * listener calls. The caller sets newApiResult and, through setVideoADListener, the ad and
 * listener before the fragment is shown, because onCreateView reads the video url at once. The
 * view plays the file in NewApiVideoADLoader's disk cache under the url's key if it exists, or
 * else the url itself. Preparing starts playback and reports the show, reaching the end reports
 * completion and then a reward, and the close button dismisses the dialog and reports the close.
 */
package com.dalsalia.huyusdk.fm;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.bean.NewApiResult;
import com.dalsalia.huyusdk.newApi.NewApiVideoADLoader;

import java.io.File;

/**
 * The new-API rewarded video player: full screen, closed only by its close button. It plays the
 * cached copy of the video when there is one, else streams the url.
 */
public class NewApiRewardVideoAD extends DialogFragment {
    /**
     * Must be set before the view is created, since onCreateView reads its motivational video url
     * without checking.
     */
    public NewApiResult newApiResult;
    /**
     * Both stay null until setVideoADListener is called; every callback checks listener for null,
     * so a player without one still plays and closes.
     */
    private IVideoAD videoAD;
    private IVideoADListenerWithAD listener;

    /**
     * The ad given here is handed back in every callback; NewApiVideoADImpl passes itself, so the
     * listener sees that wrapper rather than this fragment.
     */
    public void setVideoADListener(IVideoAD videoAD, IVideoADListenerWithAD listener) {
        this.videoAD = videoAD;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with a fullscreen theme makes the dialog cover the whole screen with no
        // title bar.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Back presses and outside taps do not dismiss it, so onAdClose is reported along that
        // single close-button path.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.hys_fragment_reward_video, container, false);
        final VideoView videoView = view.findViewById(R.id.hys_video_view);
        String url = newApiResult.motivationalVideo.url;
        // DiskLruCache keeps value 0 of an entry as the file "<key>.0".
        File cached = new File(NewApiVideoADLoader.videoLruCache.getDirectory(), NewApiVideoADLoader.key(url) + ".0");
        // A local copy lets a replay play without the network; when none exists under this url's
        // key, the url is streamed.
        if (cached.exists()) {
            videoView.setVideoPath(cached.getAbsolutePath());
        } else {
            videoView.setVideoURI(Uri.parse(url));
        }
        // Playback starts only once prepared, so onAdShow is reported when the video can really
        // play, not when the view is built.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                if (listener != null) listener.onAdShow(videoAD);
            }
        });
        // At the natural end the listener hears completion first and then a reward of amount 1;
        // closing before the end skips both, so no reward is reported.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onVideoComplete(videoAD);
                    listener.onRewardVerify(videoAD, true, 1, "newApi reward");
                }
            }
        });
        // Tapping the video only reports a click; it opens nothing.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdVideoBarClick(videoAD);
            }
        });
        view.findViewById(R.id.hys_video_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is called before onAdClose, so a listener reacting to the close does so
                // after the player has been asked to go away.
                dismiss();
                if (listener != null) listener.onAdClose();
            }
        });
        return view;
    }
}
