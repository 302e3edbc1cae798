/*
 * Holds a reply made of an int status and a link string, with a no-argument constructor and plain
 * accessors.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

public class CM_ShoppingModel {

    int status;
    String link;

    public CM_ShoppingModel() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
