/*
 * Carries the "result" array of an account-list reply, each entry a ListAccountsResultResponse
 * grouping owned, shared and pending accounts, filled by Gson through the empty constructor. It
 * round-trips through a Parcel by writing the parent's fields and then the list, and reading them
 * back in that order.
 */
package com.sdk.stp.data.network.responses.listAccounts;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.GroupModel;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class ListAccountsResponse extends StandardResponse {

    @SerializedName("result")
    public ArrayList<ListAccountsResultResponse> results;

    public ListAccountsResponse() {}

    public ArrayList<ListAccountsResultResponse> getResults() {
        return results;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeList(results);
    }

    public ListAccountsResponse(Parcel parcel) {
        super(parcel);
        // Reads the list only after super(parcel) has read the parent's fields, mirroring
        // writeToParcel.
        this.results = parcel.readArrayList(GroupModel.class.getClassLoader());
    }

    //Boilerplate for Parcelable
    public static final Creator<ListAccountsResponse> CREATOR = new Creator<ListAccountsResponse>() {
        @Override
        public ListAccountsResponse createFromParcel(Parcel in) {
            return new ListAccountsResponse(in);
        }

        @Override
        public ListAccountsResponse[] newArray(int size) {
            return new ListAccountsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
