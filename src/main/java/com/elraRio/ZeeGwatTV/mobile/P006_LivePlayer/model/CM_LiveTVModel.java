/*
 * Holds a status string and a list of CM_LiveTVData; the list starts empty, so getData returns an
 * empty list rather than null until setData replaces it.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model;

import java.util.ArrayList;

public class CM_LiveTVModel {

    String status;
    ArrayList<CM_LiveTVData> data = new ArrayList<>();

    public CM_LiveTVModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<CM_LiveTVData> getData() {
        return data;
    }

    public void setData(ArrayList<CM_LiveTVData> data) {
        this.data = data;
    }
}
