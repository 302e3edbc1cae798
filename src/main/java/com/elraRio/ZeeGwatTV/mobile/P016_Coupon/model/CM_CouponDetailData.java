/*
 * Holds a coupon's image, detail and status, and implements Parcelable so the object can travel in
 * a Bundle or an Intent.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CM_CouponDetailData implements Parcelable {

    String img;
    String detail;
    String status;

    public CM_CouponDetailData() {
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them. Changing or adding a
     * field on one side only shifts every later value into the wrong field, without any error.
     */
    protected CM_CouponDetailData(Parcel in) {
        img = in.readString();
        detail = in.readString();
        status = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to rebuild single objects and arrays from
     * a parcel.
     */
    public static final Creator<CM_CouponDetailData> CREATOR = new Creator<CM_CouponDetailData>() {
        @Override
        public CM_CouponDetailData createFromParcel(Parcel in) {
            return new CM_CouponDetailData(in);
        }

        @Override
        public CM_CouponDetailData[] newArray(int size) {
            return new CM_CouponDetailData[size];
        }
    };

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order img, detail, status is the contract that the Parcel constructor reads
        // back.
        dest.writeString(img);
        dest.writeString(detail);
        dest.writeString(status);
    }
}
