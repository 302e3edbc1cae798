/*
 * Builds a full-size VideoView inside a FrameLayout, plays the URL read from the fragment
 * arguments, and forwards player events to a callVideoEnd listener. The listener comes from
 * newInstance or, if that field is still null, from the host activity, which must then implement
 * the interface. On prepare the listener gets the video size and then a start flag. On each
 * completion it gets an end flag and playback restarts from zero. Errors are wrapped in an
 * Exception and marked as handled.
 */
package com.elraRio.ZeeGwatTV.mobile.P002_WelCome;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays the welcome video ad in a loop and reports its start, size, every end and errors to the
 * welcome page.
 */
public class C002_PlayerAdVideo extends Fragment {
    /**
     * Set only by newInstance and not saved in the arguments, so a recreated fragment starts with
     * null here and onCreateView takes the activity instead.
     */
    private callVideoEnd listener;
    private VideoView videoView;

    public interface callVideoEnd {
        void callVideoEnd(boolean end);

        void callVideoStart(boolean end);

        void callVideoError(Exception Error);

        void callVideoSize(int mVideoWidth, int mVideoHeight);

        void callToast(String mMessage);
    }

    public static C002_PlayerAdVideo newInstance(String videoId, String videoDescription, String videoUrl,
                                                 String bannerDescription, String bannerUrl, callVideoEnd listener) {
        C002_PlayerAdVideo fragment = new C002_PlayerAdVideo();
        Bundle args = new Bundle();
        // The URL goes into the arguments Bundle so onCreateView can read it back under the same
        // key.
        args.putString("VIDEO_URL", videoUrl);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (listener == null) {
            // Throws ClassCastException if the host activity does not implement callVideoEnd.
            listener = (callVideoEnd) getActivity();
        }
        FrameLayout root = new FrameLayout(getActivity());
        videoView = new VideoView(getActivity());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The size is sent before the start flag, so the listener already has the
                // dimensions when it hears that playback started.
                listener.callVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                listener.callVideoStart(true);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.callVideoEnd(true);
                // The ad plays again from the start after each end.
                videoView.seekTo(0);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.callVideoError(new Exception("video error " + what + "/" + extra));
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and VideoView shows no error dialog.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(getArguments().getString("VIDEO_URL")));
        videoView.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Releases the MediaPlayer so playback ends together with the view.
        videoView.stopPlayback();
        super.onDestroyView();
    }
}
