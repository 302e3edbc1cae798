/*
 * Carries one series category (its id, its name and its list of series) so that it can be written
 * to and rebuilt from an Android Parcel. The parcel constructor and writeToParcel must handle the
 * fields in the same order.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CM_Series_CategoryData implements Parcelable {

    ArrayList<CM_SeriesModel>category_data=new ArrayList<>();
    String category_id,category_name;

    /**
     * Fields are read in the order writeToParcel writes them: id, name, then the typed list.
     * Reordering one side without the other would load values into the wrong fields.
     */
    protected CM_Series_CategoryData(Parcel in) {
        category_id = in.readString();
        category_name = in.readString();
        // Replaces the initial empty list; a null list written with writeTypedList comes back as
        // null here.
        category_data = in.createTypedArrayList(CM_SeriesModel.CREATOR);
    }

    public CM_Series_CategoryData() {

    }

    public static final Creator<CM_Series_CategoryData> CREATOR = new Creator<CM_Series_CategoryData>() {
        @Override
        public CM_Series_CategoryData createFromParcel(Parcel in) {
            return new CM_Series_CategoryData(in);
        }

        @Override
        public CM_Series_CategoryData[] newArray(int size) {
            return new CM_Series_CategoryData[size];
        }
    };

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public ArrayList<CM_SeriesModel> getCategory_data() {
        return category_data;
    }

    public void setCategory_data(ArrayList<CM_SeriesModel> category_data) {
        this.category_data = category_data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeTypedList(category_data);
    }
}
