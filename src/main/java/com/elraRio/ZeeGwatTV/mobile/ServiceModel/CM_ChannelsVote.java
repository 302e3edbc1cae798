/*
 * Holds one vote entry for a channel: a string status and text, plus a question, a list of choices
 * and coupon data. The three nested parts start as empty objects rather than null, so the getters
 * return something usable until a setter replaces them.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SerriesQuestion;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponData;
import java.util.ArrayList;

/**
 * A channel's open poll (status 1) or coupon (status 5).
 */
public class CM_ChannelsVote {

    /**
     * Kept as a string and never checked here; the class comment ties 1 to a poll and 5 to a
     * coupon.
     */
    String status;
    String text;
    CM_SerriesQuestion question = new CM_SerriesQuestion();
    ArrayList<CM_ChannelsChoices> choices = new ArrayList<>();
    CM_CouponData coupon = new CM_CouponData();

    public CM_ChannelsVote() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CM_SerriesQuestion getQuestion() {
        return question;
    }

    public void setQuestion(CM_SerriesQuestion question) {
        this.question = question;
    }

    public ArrayList<CM_ChannelsChoices> getChoices() {
        return choices;
    }

    public void setChoices(ArrayList<CM_ChannelsChoices> choices) {
        // Stores the given list itself, so passing null makes getChoices return null afterwards.
        this.choices = choices;
    }

    public CM_CouponData getCoupon() {
        return coupon;
    }

    public void setCoupon(CM_CouponData coupon) {
        this.coupon = coupon;
    }
}
