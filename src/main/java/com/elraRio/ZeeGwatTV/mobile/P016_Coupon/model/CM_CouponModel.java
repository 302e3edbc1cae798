/*
 * Wraps a coupon list response as an integer status and the list of coupons.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model;

import java.util.ArrayList;

public class CM_CouponModel {

    int status;
    /**
     * Begins as an empty list rather than null.
     */
    ArrayList<CM_CouponData> data = new ArrayList<>();

    public CM_CouponModel() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<CM_CouponData> getData() {
        return data;
    }

    public void setData(ArrayList<CM_CouponData> data) {
        this.data = data;
    }
}
