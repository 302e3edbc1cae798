/*
 * Holds the five strings of a push message, with getters and setters, and makes them Parcelable. A
 * message can therefore be put into an Intent or Bundle and read back with the same values.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An in-app push message.
 */
public class CM_NotiMessage implements Parcelable {

    String channelsId;
    String questionId;
    String title;
    String message;
    String type;

    public CM_NotiMessage() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them, from channelsId through type. A
     * mismatch swaps values without any error, for example title read into questionId.
     */
    protected CM_NotiMessage(Parcel in) {
        channelsId = in.readString();
        questionId = in.readString();
        title = in.readString();
        message = in.readString();
        type = in.readString();
    }

    /**
     * Android uses this static CREATOR hook to rebuild single messages and arrays of them from a
     * parcel.
     */
    public static final Creator<CM_NotiMessage> CREATOR = new Creator<CM_NotiMessage>() {
        @Override
        public CM_NotiMessage createFromParcel(Parcel in) {
            return new CM_NotiMessage(in);
        }

        @Override
        public CM_NotiMessage[] newArray(int size) {
            return new CM_NotiMessage[size];
        }
    };

    public String getChannelsId() {
        return channelsId;
    }

    public void setChannelsId(String channelsId) {
        this.channelsId = channelsId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and comes back as null from readString, so unset fields
        // survive the round trip.
        dest.writeString(channelsId);
        dest.writeString(questionId);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(type);
    }
}
