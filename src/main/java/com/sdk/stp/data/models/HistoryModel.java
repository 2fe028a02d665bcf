/*
 * Records one step of a remittance's status history: a status string and its creation time, both
 * read from JSON by Gson and passed between components as a Parcelable. The Parcel constructor
 * reads status and then createdAt, the same order writeToParcel writes them.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HistoryModel implements Parcelable {
    @SerializedName("status")
    public String status;
    @SerializedName("created_at")
    public String createdAt;

    public HistoryModel() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public HistoryModel(Parcel in) {
        status = in.readString();
        createdAt = in.readString();
    }

    /**
     * RemittanceModel rebuilds each element of its status history list through this CREATOR.
     */
    public static final Creator<HistoryModel> CREATOR = new Creator<HistoryModel>() {
        @Override
        public HistoryModel createFromParcel(Parcel in) {
            return new HistoryModel(in);
        }

        @Override
        public HistoryModel[] newArray(int size) {
            return new HistoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(createdAt);
    }
}
