/*
 * Supplies a player fragment subclass whose factory hands a fresh instance, the URL and the
 * listener to the inherited playing helper and returns its result.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

/**
 * Plays the pre-roll for C011_SeriesDetail_PrePlayer, as C011_SeriesDetail_PlayerFragment plays
 * an episode.
 */
public class C011_SeriesDetail_PrePlayerFragment extends C011_SeriesDetail_PlayerFragment {
    /**
     * Narrows the inherited callback type to this subclass without adding any methods.
     */
    public interface CallBackeventPlayer extends C011_SeriesDetail_PlayerFragment.CallBackeventPlayer {
    }

    public static C011_SeriesDetail_PrePlayerFragment newInstance(String url, C011_SeriesDetail_PrePlayer listener) {
        return playing(new C011_SeriesDetail_PrePlayerFragment(), url, listener);
    }
}
