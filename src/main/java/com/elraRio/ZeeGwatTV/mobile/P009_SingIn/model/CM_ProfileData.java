/*
 * Holds a user profile as eight strings, with a getter and setter for each. Nothing is checked or
 * parsed here, so every value keeps whatever format the caller stored. All fields start as null.
 */
package com.elraRio.ZeeGwatTV.mobile.P009_SingIn.model;

/**
 * A user profile; password is only set on requests.
 */
public class CM_ProfileData {

    String first_name;
    String last_name;
    String mobile;
    String email;
    /**
     * A plain string rather than a date type, so no date format is enforced here.
     */
    String birthday;
    /**
     * Free text; no set of allowed values is checked.
     */
    String gender;
    String img_profile;
    String password;

    public CM_ProfileData() {
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImg_profile() {
        return img_profile;
    }

    public void setImg_profile(String img_profile) {
        this.img_profile = img_profile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
