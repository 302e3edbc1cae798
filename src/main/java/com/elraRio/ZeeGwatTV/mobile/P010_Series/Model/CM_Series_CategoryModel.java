/*
 * Holds a status string and a list of CM_Series_CategoryData; the list starts empty, so getData
 * returns an empty list rather than null until setData replaces it.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.Model;

import java.util.ArrayList;

public class CM_Series_CategoryModel {

    String status;
    ArrayList<CM_Series_CategoryData> data = new ArrayList<>();

    public CM_Series_CategoryModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<CM_Series_CategoryData> getData() {
        return data;
    }

    public void setData(ArrayList<CM_Series_CategoryData> data) {
        this.data = data;
    }
}
