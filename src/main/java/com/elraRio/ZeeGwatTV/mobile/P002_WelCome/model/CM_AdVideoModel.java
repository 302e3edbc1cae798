/*
 * Wraps one CM_AdVideoData with a status string; data starts as an empty CM_AdVideoData, so
 * getData never returns null unless setData is passed null.
 */
package com.elraRio.ZeeGwatTV.mobile.P002_WelCome.model;

public class CM_AdVideoModel {

    String status;
    CM_AdVideoData data = new CM_AdVideoData();

    public CM_AdVideoModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CM_AdVideoData getData() {
        return data;
    }

    public void setData(CM_AdVideoData data) {
        this.data = data;
    }
}
