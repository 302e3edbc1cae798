/*
 * Groups a status, one CM_SerriesQuestion and its list of CM_SeriesChoices. choices starts as an
 * empty list, so it can be iterated at once, while question stays null until setQuestion is
 * called.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model;

import java.util.ArrayList;
import java.util.List;

public class CM_SeriesVote {

    String status;
    CM_SerriesQuestion question;
    List<CM_SeriesChoices> choices = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CM_SerriesQuestion getQuestion() {
        return question;
    }

    public void setQuestion(CM_SerriesQuestion question) {
        this.question = question;
    }

    public List<CM_SeriesChoices> getChoices() {
        return choices;
    }

    /**
     * Keeps a reference to the caller's list instead of copying it, so later changes to that list
     * show up through getChoices.
     */
    public void setChoices(List<CM_SeriesChoices> choices) {
        this.choices = choices;
    }
}
