/*
 * Plays one live stream URL in a full-size VideoView, but only while the fragment's user-visible
 * hint is true. The hint can be set before or after the view exists. If it is already true,
 * onCreateView starts playback; once videoView is set, setUserVisibleHint starts or stops it. play
 * sends 2 to the listener before loading, prepare sends 1, and errors are passed on only while the
 * page is visible. The listener comes from newInstance, or else from the host activity.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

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
 * One page of the live player: plays the channel's stream while the page is the one shown and
 * reports 2 while it loads, 1 once it plays, and errors.
 */
public class C006_PlayerLiveFragment extends Fragment {
    /**
     * Not kept in the arguments, so after recreation it is null until onCreateView takes the
     * activity.
     */
    private CallBackeventPlayer listener;
    private VideoView videoView;

    public interface CallBackeventPlayer {
        void callEventPlayer(int playWhenRead);

        void onError(Exception error);
    }

    public static C006_PlayerLiveFragment newInstance(String channelId, String name, String logo, String url,
                                                      int position, CallBackeventPlayer listener) {
        C006_PlayerLiveFragment fragment = new C006_PlayerLiveFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (listener == null) {
            listener = (CallBackeventPlayer) getActivity();
        }
        FrameLayout root = new FrameLayout(getActivity());
        videoView = new VideoView(getActivity());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // If the page was hidden after play began, a late prepare is not reported.
                if (getUserVisibleHint()) {
                    listener.callEventPlayer(1);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (getUserVisibleHint()) {
                    listener.onError(new Exception("stream error " + what + "/" + extra));
                }
                // true marks the error as handled, so the completion callback does not follow it.
                return true;
            }
        });
        if (getUserVisibleHint()) {
            play();
        }
        return root;
    }

    /** Only the page shown plays; the pages kept beside it stay stopped. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView or after onDestroyView, when there is no view.
        // In the first case onCreateView checks the hint itself.
        if (videoView == null) {
            return;
        }
        if (isVisibleToUser) {
            play();
        } else {
            // stopPlayback releases the player, so becoming visible again reloads the URL from the
            // start through play.
            videoView.stopPlayback();
        }
    }

    private void play() {
        // 2 is sent before the URI is set, so the listener hears about loading before any prepare
        // or error callback can come.
        listener.callEventPlayer(2);
        videoView.setVideoURI(Uri.parse(getArguments().getString("URL")));
        videoView.start();
    }

    @Override
    public void onDestroyView() {
        videoView.stopPlayback();
        // Nulling the field lets setUserVisibleHint see that the view is gone and return early.
        videoView = null;
        super.onDestroyView();
    }
}
