/*
 * Pairs an int status with one CM_ProfileData. status is 0 until set, and profile starts as an
 * empty CM_ProfileData, so getProfile returns null only after setProfile(null).
 */
package com.elraRio.ZeeGwatTV.mobile.P009_SingIn.model;

public class CM_ProfileModel {

    int status;
    CM_ProfileData profile = new CM_ProfileData();

    public CM_ProfileModel() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CM_ProfileData getProfile() {
        return profile;
    }

    public void setProfile(CM_ProfileData profile) {
        this.profile = profile;
    }
}
