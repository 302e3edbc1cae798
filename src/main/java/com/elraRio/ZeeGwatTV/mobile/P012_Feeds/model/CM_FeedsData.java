/*
 * Holds one feed entry as five string fields, with matching getters and setters and a no-argument
 * constructor. Its field names match those of CA_FeedsItem, so values can be copied across one by
 * one.
 */
package com.elraRio.ZeeGwatTV.mobile.P012_Feeds.model;

public class CM_FeedsData {

    String feedID;
    String name;
    String detail;
    String link_url;
    String img_url;

    /**
     * The empty constructor leaves every field null until it is set.
     */
    public CM_FeedsData() {
    }

    public String getFeedID() {
        return feedID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
