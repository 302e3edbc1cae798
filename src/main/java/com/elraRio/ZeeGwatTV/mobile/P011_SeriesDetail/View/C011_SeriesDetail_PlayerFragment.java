/*
 * Plays the URL stored in its arguments in a full-size VideoView with a MediaController and sends
 * events to a CallBackeventPlayer. newInstance hands the work to the generic playing helper, which
 * sets the URL and listener and returns the fragment as its own type. The controller reports
 * VISIBLE after each show and GONE after each hide. The prepared and completion listeners report 1
 * and 2. If no listener was set by the factory, the host activity must implement the interface.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one video full screen for C011_SeriesDetail_Player: reports 1 when it starts and 2 when
 * it ends, and the visibility of its controls.
 */
public class C011_SeriesDetail_PlayerFragment extends Fragment {
    private CallBackeventPlayer listener;
    private VideoView videoView;

    public interface CallBackeventPlayer {
        void callEventPlayer(int i);

        void onVisibilityChange(int visibility);
    }

    /**
     * Passing C011_SeriesDetail_Player on to playing compiles only because it is a
     * CallBackeventPlayer.
     */
    public static C011_SeriesDetail_PlayerFragment newInstance(String url, C011_SeriesDetail_Player listener) {
        return playing(new C011_SeriesDetail_PlayerFragment(), url, listener);
    }

    /**
     * Generic in F so a subclass gets back its own type; the cast is needed because a private
     * field cannot be reached through a type variable.
     */
    static <F extends C011_SeriesDetail_PlayerFragment> F playing(F fragment, String url, CallBackeventPlayer listener) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        ((C011_SeriesDetail_PlayerFragment) fragment).listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (listener == null) {
            // Throws ClassCastException if the host activity does not implement
            // CallBackeventPlayer.
            listener = (CallBackeventPlayer) getActivity();
        }
        FrameLayout root = new FrameLayout(getActivity());
        videoView = new VideoView(getActivity());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setMediaController(new MediaController(getActivity()) {
            @Override
            public void show(int timeout) {
                // The base call runs first, so the listener is told only after the controller has
                // been shown.
                super.show(timeout);
                listener.onVisibilityChange(View.VISIBLE);
            }

            @Override
            public void hide() {
                super.hide();
                // GONE is reported after the base hide, matching the order used in show.
                listener.onVisibilityChange(View.GONE);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.callEventPlayer(1);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.callEventPlayer(2);
            }
        });
        videoView.setVideoURI(Uri.parse(getArguments().getString("URL")));
        // Calling start before the video is prepared is allowed: VideoView remembers the request
        // and begins playback once it is prepared.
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
