/*
 * Holds a question's id, title and display kind as strings with getters and setters; q_id is also
 * public, so callers can read or change it without the accessors.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model;

/**
 * A question; display_id "1" asks with choices, anything else asks for the birthday.
 */
public class CM_SerriesQuestion {

    public String q_id;
    String q_title;
    String display_id;

    public CM_SerriesQuestion() {
    }

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getQ_title() {
        return q_title;
    }

    public void setQ_title(String q_title) {
        this.q_title = q_title;
    }

    public String getDisplay_id() {
        return display_id;
    }

    public void setDisplay_id(String display_id) {
        this.display_id = display_id;
    }
}
