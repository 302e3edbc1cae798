/*
 * Carries the reply to a sign-in or registration: an int status, the session token, the display
 * name, a profile picture address and an alert text.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

public class CM_LoginRespond {

    int status;
    /**
     * The tests expect this to equal the separately stored login token after sign-in and after a
     * profile save.
     */
    String token;
    /**
     * Public as well as reachable through getName; the tests read the field directly.
     */
    public String name;
    String imgProfile;
    String alert;

    public CM_LoginRespond() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgProfile() {
        return imgProfile;
    }

    public void setImgProfile(String imgProfile) {
        this.imgProfile = imgProfile;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }
}
