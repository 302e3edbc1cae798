/*
 * Holds a profile for keeping on the device: an id string, first and last name, and the picture as
 * a raw byte array.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

/**
 * The Facebook profile kept on the device; image holds JPEG bytes.
 */
public class CM_ProfileFileModel {

    String faceid;
    String first_name;
    String lastname;
    /**
     * The array is stored and returned as given, so a caller that changes it later changes the
     * model's picture too.
     */
    byte[] image;

    public CM_ProfileFileModel() {
    }

    public String getFaceid() {
        return faceid;
    }

    public void setFaceid(String faceid) {
        this.faceid = faceid;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
