/*
 * Holds a status string and a CM_PreSeriesData payload; data starts as an empty instance, so
 * getData returns non-null unless setData is given null.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model;

public class CM_PreSeriesModel {

    String status;
    CM_PreSeriesData data= new CM_PreSeriesData();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CM_PreSeriesData getData() {
        return data;
    }

    public void setData(CM_PreSeriesData data) {
        this.data = data;
    }
}
