/*
 * Holds a single string status from a reply, read and set through accessors.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

public class CM_Status {

    String status;

    public CM_Status() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
