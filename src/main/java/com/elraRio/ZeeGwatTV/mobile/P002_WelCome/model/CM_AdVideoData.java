/*
 * Holds one video ad's id, URLs and descriptions as strings and its duration as an int. Each field
 * is read and written through a getter and setter that do no checks.
 */
package com.elraRio.ZeeGwatTV.mobile.P002_WelCome.model;

/**
 * The welcome video ad; video_duration is in seconds.
 */
public class CM_AdVideoData {

    String video_id;
    String bannerUrl;
    String videoDescription;
    String videoUrl;
    String bannerDescription;
    /**
     * Stays 0 if never set; a value of 90 means one and a half minutes.
     */
    int video_duration;

    /**
     * After this constructor runs, every String is null until its setter is called.
     */
    public CM_AdVideoData() {
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBannerDescription() {
        return bannerDescription;
    }

    public void setBannerDescription(String bannerDescription) {
        this.bannerDescription = bannerDescription;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }
}
