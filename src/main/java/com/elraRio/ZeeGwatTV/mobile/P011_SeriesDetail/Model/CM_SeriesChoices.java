/*
 * Pairs an id with a title for one choice; both fields are public and can also be reached through
 * the plain getters and setters.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model;

public class CM_SeriesChoices {
    public String lst_id;
    public String lst_title;

    public String getLst_id() {
        return lst_id;
    }

    public void setLst_id(String lst_id) {
        this.lst_id = lst_id;
    }

    public String getLst_title() {
        return lst_title;
    }

    public void setLst_title(String lst_title) {
        this.lst_title = lst_title;
    }
}
