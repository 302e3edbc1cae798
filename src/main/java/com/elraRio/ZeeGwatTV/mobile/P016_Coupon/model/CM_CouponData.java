/*
 * Holds one coupon as five strings with getters and setters. Unlike CA_CouponItem, it also carries
 * a link.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model;

/**
 * A coupon; status "use" means it was used.
 */
public class CM_CouponData {

    String coupon_id;
    String name;
    String img;
    String status;
    String link;

    /**
     * Leaves every field null until it is set, so the status of a fresh object does not match
     * "use".
     */
    public CM_CouponData() {
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
