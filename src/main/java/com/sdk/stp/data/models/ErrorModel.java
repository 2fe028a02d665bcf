/*
 * Holds one error entry from a server response, made of the parameter it concerns and a message,
 * which Gson fills from the param and message keys. The two strings are parcelled in the order
 * they are read back, and CREATOR rebuilds instances for Android.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ErrorModel implements Parcelable {

    @SerializedName("param")
    public String param;

    @SerializedName("message")
    public String message;

    public ErrorModel() {
    }

    public String getParam() {
        return param;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // param is written first and message second; the Parcel constructor reads them in that
        // same order.
        dest.writeString(this.param);
        dest.writeString(this.message);
    }

    public ErrorModel(Parcel in) {
        this.param = in.readString();
        this.message = in.readString();
    }

    /**
     * Static field Android finds by the name CREATOR to rebuild an ErrorModel from a Parcel.
     */
    public static final Parcelable.Creator<ErrorModel> CREATOR = new Parcelable.Creator<ErrorModel>() {
        @Override
        public ErrorModel createFromParcel(Parcel source) {
            return new ErrorModel(source);
        }

        @Override
        public ErrorModel[] newArray(int size) {
            return new ErrorModel[size];
        }
    };
}
