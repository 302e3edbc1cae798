/*
 * Wraps one page of feed results: a status string, the list of entries, the page marker and
 * whether a further page exists.
 */
package com.elraRio.ZeeGwatTV.mobile.P012_Feeds.model;

import java.util.ArrayList;

public class CM_FeedsModel {

    String status;
    /**
     * Starts as an empty list, so getData returns null only if setData was given null.
     */
    ArrayList<CM_FeedsData> data = new ArrayList<>();
    String page;
    /**
     * Defaults to false, so a model that was never filled reads as the last page.
     */
    boolean next_page;

    public CM_FeedsModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<CM_FeedsData> getData() {
        return data;
    }

    public void setData(ArrayList<CM_FeedsData> data) {
        this.data = data;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }
}
