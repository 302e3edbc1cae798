/*
 * Holds one episode as five strings and implements Parcelable, so it can be put in a Bundle on its
 * own or inside the typed list of CM_SeriesModel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them: sub_id, ep, url, thumbnail, timeOnAir. Changing the
 * order on one side only would shift every later value into the wrong field.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class CM_SeriesMode_Episode implements Parcelable {

    String sub_id;
    String ep;
    String url;
    String thumbnail;
    String timeOnAir;

    public CM_SeriesMode_Episode() {
    }

    protected CM_SeriesMode_Episode(Parcel in) {
        sub_id = in.readString();
        ep = in.readString();
        url = in.readString();
        thumbnail = in.readString();
        timeOnAir = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR; CM_SeriesModel also passes it to createTypedArrayList
     * to rebuild its episodes.
     */
    public static final Creator<CM_SeriesMode_Episode> CREATOR = new Creator<CM_SeriesMode_Episode>() {
        @Override
        public CM_SeriesMode_Episode createFromParcel(Parcel in) {
            return new CM_SeriesMode_Episode(in);
        }

        @Override
        public CM_SeriesMode_Episode[] newArray(int size) {
            // Returns an array of nulls with the given size, for the Parcel to fill.
            return new CM_SeriesMode_Episode[size];
        }
    };

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTimeOnAir() {
        return timeOnAir;
    }

    public void setTimeOnAir(String timeOnAir) {
        this.timeOnAir = timeOnAir;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sub_id);
        dest.writeString(ep);
        dest.writeString(url);
        dest.writeString(thumbnail);
        dest.writeString(timeOnAir);
    }
}
