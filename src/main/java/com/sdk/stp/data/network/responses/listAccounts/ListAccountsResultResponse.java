/*
 * Groups one entry of the account-list reply into three AccountModel lists, accounts, shared and
 * shared_pending, which Gson fills from the matching JSON keys. Like the other replies it extends
 * StandardResponse, so its Parcel form starts with the parent's fields and then holds the three
 * lists in a fixed order that the Parcel constructor must follow.
 */
package com.sdk.stp.data.network.responses.listAccounts;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class ListAccountsResultResponse extends StandardResponse {

    @SerializedName("accounts")
    public ArrayList<AccountModel> accounts;
    @SerializedName("shared")
    public ArrayList<AccountModel> shared;
    @SerializedName("shared_pending")
    public ArrayList<AccountModel> sharedPending;

    public ListAccountsResultResponse() {}

    public ArrayList<AccountModel> getAccounts() {
        return accounts;
    }

    public ArrayList<AccountModel> getShared() {
        return shared;
    }

    public ArrayList<AccountModel> getSharedPending() {
        return sharedPending;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The order accounts, shared, sharedPending is the contract with the Parcel constructor;
        // swapping two writes would load each list into the other's field.
        out.writeList(accounts);
        out.writeList(shared);
        out.writeList(sharedPending);
    }

    public ListAccountsResultResponse(Parcel parcel) {
        super(parcel);
        // A list that was null when written reads back as null here.
        this.accounts = parcel.readArrayList(AccountModel.class.getClassLoader());
        this.shared = parcel.readArrayList(AccountModel.class.getClassLoader());
        this.sharedPending = parcel.readArrayList(AccountModel.class.getClassLoader());
    }

    //Boilerplate for Parcelable
    public static final Creator<ListAccountsResultResponse> CREATOR = new Creator<ListAccountsResultResponse>() {
        @Override
        public ListAccountsResultResponse createFromParcel(Parcel in) {
            return new ListAccountsResultResponse(in);
        }
        public ListAccountsResultResponse[] newArray(int size) {
            return new ListAccountsResultResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
