/*
 * Holds a reply's string status together with an alert text, both plain fields with accessors and
 * no checks.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

public class CM_StatusAlert {

    String status;
    String alert;

    public CM_StatusAlert() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }
}
