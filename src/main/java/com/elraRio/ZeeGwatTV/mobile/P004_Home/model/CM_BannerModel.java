/*
 * Holds a status string and a list of CM_BannerData; the list starts empty, so getData returns an
 * empty list rather than null until setData replaces it.
 */
package com.elraRio.ZeeGwatTV.mobile.P004_Home.model;

import java.util.ArrayList;

public class CM_BannerModel {

    String status;
    ArrayList<CM_BannerData> data = new ArrayList<>();

    public CM_BannerModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<CM_BannerData> getData() {
        return data;
    }

    public void setData(ArrayList<CM_BannerData> data) {
        this.data = data;
    }
}
