/*
 * Carries four string values in public fields, each also reachable through a plain getter and
 * setter.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

public class CM_ChannelsChoices {


    /**
     * Being public, these fields can be read or assigned directly without the setters; all start
     * as null.
     */
    public String lst_id;
    public String lst_title;
    public String lst_link;
    public String display_id;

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

    public String getLst_link() {
        return lst_link;
    }

    public void setLst_link(String lst_link) {
        this.lst_link = lst_link;
    }

    public String getDisplay_id() {
        return display_id;
    }

    public void setDisplay_id(String display_id) {
        this.display_id = display_id;
    }
}
