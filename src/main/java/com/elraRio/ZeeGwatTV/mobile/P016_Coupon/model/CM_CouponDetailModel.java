/*
 * Parcelable holder for a coupon detail reply: an int status, one detail object and a list of map
 * entries. The write and read sides keep the same order: int, then parcelable, then typed list.
 * Changing one side without the other misreads the parcel.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CM_CouponDetailModel implements Parcelable {
    int status;
    CM_CouponDetailData dataDetail;
    ArrayList<CM_CouponDetailMap> dataMap;

    public CM_CouponDetailModel() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CM_CouponDetailData getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(CM_CouponDetailData dataDetail) {
        this.dataDetail = dataDetail;
    }

    public ArrayList<CM_CouponDetailMap> getDataMap() {
        return dataMap;
    }

    public void setDataMap(ArrayList<CM_CouponDetailMap> dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        // writeParcelable also writes the class name, which is why the reading side passes
        // CM_CouponDetailData's class loader.
        dest.writeParcelable(this.dataDetail, flags);
        // Pairs with createTypedArrayList and CM_CouponDetailMap.CREATOR; a null list is written
        // as a marker and read back as null.
        dest.writeTypedList(this.dataMap);
    }

    public static final Creator<CM_CouponDetailModel> CREATOR = new Creator<CM_CouponDetailModel>() {
        @Override
        public CM_CouponDetailModel createFromParcel(Parcel source) {
            return new CM_CouponDetailModel(source);
        }

        @Override
        public CM_CouponDetailModel[] newArray(int size) {
            return new CM_CouponDetailModel[size];
        }
    };

    protected CM_CouponDetailModel(Parcel in) {
        this.status = in.readInt();
        this.dataDetail = in.readParcelable(CM_CouponDetailData.class.getClassLoader());
        this.dataMap = in.createTypedArrayList(CM_CouponDetailMap.CREATOR);
    }
}
