/*
 * Holds the "result" array of an account-details reply as DetailsAccountModel items, which Gson
 * fills through the no-argument constructor, and lets the whole reply travel inside a Parcel. The
 * parent's fields go first and the list second, both when writing and when reading back, so the
 * two sides stay in step.
 */
package com.sdk.stp.data.network.responses.detailsAccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.DetailsAccountModel;
import com.sdk.stp.data.models.GroupModel;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class DetailsAccountResponse extends StandardResponse {

    @SerializedName("result")
    public ArrayList<DetailsAccountModel> details;

    public DetailsAccountResponse() {}

    public ArrayList<DetailsAccountModel> getDetails() {
        return details;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the parent's fields; a null list is written as a marker and comes back as
        // null when read.
        out.writeList(details);
    }

    public DetailsAccountResponse(Parcel parcel) {
        super(parcel);
        this.details = parcel.readArrayList(GroupModel.class.getClassLoader());
    }

    //Boilerplate for Parcelable
    public static final Parcelable.Creator<DetailsAccountResponse> CREATOR = new Parcelable.Creator<DetailsAccountResponse>() {
        @Override
        public DetailsAccountResponse createFromParcel(Parcel in) {
            return new DetailsAccountResponse(in);
        }
        public DetailsAccountResponse[] newArray(int size) {
            return new DetailsAccountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
