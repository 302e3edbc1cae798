/*
 * Stores a branch's name, detail and coordinates as strings and makes them Parcelable, so branches
 * can be passed through fragment arguments or intents.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A branch where the coupon can be used.
 */
public class CM_CouponDetailMap implements Parcelable {

    String name;
    String detail;
    /**
     * Coordinates stay as text. C016_MapFragment joins them directly into a geo: URI, so they are
     * expected in decimal degrees, such as 13.75.
     */
    String latitude;
    String longitude;

    public CM_CouponDetailMap() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. A mismatch swaps values
     * silently, for example latitude into detail, rather than failing.
     */
    protected CM_CouponDetailMap(Parcel in) {
        name = in.readString();
        detail = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild branches from a parcel, including
     * arrays of them.
     */
    public static final Creator<CM_CouponDetailMap> CREATOR = new Creator<CM_CouponDetailMap>() {
        @Override
        public CM_CouponDetailMap createFromParcel(Parcel in) {
            return new CM_CouponDetailMap(in);
        }

        @Override
        public CM_CouponDetailMap[] newArray(int size) {
            return new CM_CouponDetailMap[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, detail, latitude, longitude is what the Parcel constructor expects
        // when reading back.
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
