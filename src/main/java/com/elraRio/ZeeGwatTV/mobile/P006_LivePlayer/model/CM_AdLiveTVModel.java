/*
 * Holds a status string and a CM_AdLiveTVData payload; the payload starts as an empty instance, so
 * getData is non-null unless setData passes null.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model;

public class CM_AdLiveTVModel {
    String status;
    CM_AdLiveTVData data = new CM_AdLiveTVData();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CM_AdLiveTVData getData() {
        return data;
    }

    public void setData(CM_AdLiveTVData data) {
        this.data = data;
    }
}
