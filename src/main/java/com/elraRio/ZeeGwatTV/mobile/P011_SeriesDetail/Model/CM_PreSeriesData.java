/*
 * Holds a video's name, URL and duration with a getter and setter each; video_duration is 0 until
 * set, and 30 means a thirty-second clip.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model;

/**
 * The pre-roll video; video_duration is in seconds.
 */
public class CM_PreSeriesData {

    String video_name;
    String video_url;
    int video_duration;

    public CM_PreSeriesData() {
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }
}
