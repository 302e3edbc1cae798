/*
 * Holds one series as seven strings plus its episode list, and implements Parcelable so the whole
 * series, episodes included, can be passed in a Bundle. writeToParcel writes the strings in
 * declaration order and then the list through writeTypedList. The Parcel constructor reads them
 * back in the same order and rebuilds the episodes with CM_SeriesMode_Episode.CREATOR.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.Model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * One series or movie; type "streaming" plays its episodes in the app, any other opens linkUrl.
 */
public class CM_SeriesModel implements Parcelable {

    String seriesId;
    String name;
    String linkUrl;
    String posterUrl;
    String type;
    String thumbnail;
    String detail;
    /**
     * Empty for a new instance, but setData_streamimg or a parcelled null list can make it null.
     */
    ArrayList<CM_SeriesMode_Episode> data_streamimg = new ArrayList<>();

    public CM_SeriesModel() {
    }

    protected CM_SeriesModel(Parcel in) {
        seriesId = in.readString();
        name = in.readString();
        linkUrl = in.readString();
        posterUrl = in.readString();
        type = in.readString();
        thumbnail = in.readString();
        detail = in.readString();
        // Reads the count and then each episode; if a null list was written, this returns null.
        data_streamimg = in.createTypedArrayList(CM_SeriesMode_Episode.CREATOR);
    }

    public static final Creator<CM_SeriesModel> CREATOR = new Creator<CM_SeriesModel>() {
        @Override
        public CM_SeriesModel createFromParcel(Parcel in) {
            return new CM_SeriesModel(in);
        }

        @Override
        public CM_SeriesModel[] newArray(int size) {
            return new CM_SeriesModel[size];
        }
    };

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public ArrayList<CM_SeriesMode_Episode> getData_streamimg() {
        // Returns the stored list itself, so changes to it change this series.
        return data_streamimg;
    }

    public void setData_streamimg(ArrayList<CM_SeriesMode_Episode> data_streamimg) {
        this.data_streamimg = data_streamimg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seriesId);
        dest.writeString(name);
        dest.writeString(linkUrl);
        dest.writeString(posterUrl);
        dest.writeString(type);
        dest.writeString(thumbnail);
        dest.writeString(detail);
        // Writes the count and then each episode through its own writeToParcel, matching the
        // createTypedArrayList read above.
        dest.writeTypedList(data_streamimg);
    }
}
