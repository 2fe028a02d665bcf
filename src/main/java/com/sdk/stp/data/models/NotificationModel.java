/*
 * Carries a notification on/off switch and a push token, bound by Gson to enabled_notification and
 * push_token, and parcelled as one byte followed by the token string.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationModel implements Parcelable {
    /**
     * A boxed Boolean, so it is null when the key is missing from the JSON; parcelling turns that
     * null into false.
     */
    @SerializedName("enabled_notification")
    public Boolean enabled;
    @SerializedName("push_token")
    public String pushToken;

    public NotificationModel() {
    }

    public String getPushToken() {
        return pushToken;
    }

    @Override
    public String toString() {
        return "NotificationModel{" +
                "enabled=" + enabled +
                ", pushToken='" + pushToken + '\'' +
                '}';
    }

    public NotificationModel(Parcel in) {
        // Reads back the single byte written below, where any non-zero value means true. A model
        // parcelled with a null enabled therefore comes back with false, not null.
        enabled = in.readByte() != 0;
        pushToken = in.readString();
    }

    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null enabled is written as false.
        // The token may be null.
        dest.writeByte((byte) (Boolean.TRUE.equals(enabled) ? 1 : 0));
        dest.writeString(getPushToken());
    }
}
