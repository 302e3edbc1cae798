/*
 * Holds one image URL string with a getter and setter; it stays null until set.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model;

public class CM_AdLiveTVData {

    String img_url;

    public CM_AdLiveTVData() {
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
