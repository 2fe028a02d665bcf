/*
 * Full detail of one account as returned by the server: IBAN parts, label, timestamps, a remaining
 * remittance count, the bank, and two lists of accounts under the shared and owner keys. It
 * extends StandardResponse, so the parent's response fields are parcelled first: writeToParcel
 * calls super before writing its own fields, and the Parcel constructor calls super(in) before
 * reading them. The nested bank and account lists are parcelled through their own Parcelable code,
 * so any change to the BankModel or AccountModel layout carries into this one.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class DetailsAccountModel extends StandardResponse {

    @SerializedName("id")
    public String id;

    @SerializedName("iban")
    public String iban;

    @SerializedName("iban_country_code")
    public String ibanCountryCode;

    @SerializedName("iban_wicket_code")
    public String ibanWicketCode;

    @SerializedName("iban_ctrl_key")
    public String ibanCtrlKey;

    @SerializedName("account_number")
    public String accountNumber;

    @SerializedName("iban_key")
    public String ibanKey;

    @SerializedName("iban_bank_code")
    public String ibanBankCode;

    @SerializedName("label")
    public String label;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("restRemittance")
    public int restRemittance;

    @SerializedName("bank")
    public BankModel bank;

    @SerializedName("shared")
    public ArrayList<AccountModel> shared;

    @SerializedName("owner")
    public ArrayList<AccountModel> owner;

    /**
     * Empty instance for JSON parsing; reference fields start null and restRemittance at 0.
     */
    public DetailsAccountModel() {
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<AccountModel> getOwner() {
        return owner;
    }

    public int getRestRemittance() {
        return restRemittance;
    }

    public ArrayList<AccountModel> getShared() {
        return shared;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must come first because the constructor reads them first through
        // super(in); moving this call shifts every field after it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.iban);
        dest.writeString(this.ibanCountryCode);
        dest.writeString(this.ibanCtrlKey);
        dest.writeString(this.ibanWicketCode);
        dest.writeString(this.accountNumber);
        dest.writeString(this.ibanKey);
        dest.writeString(this.ibanBankCode);
        dest.writeString(this.label);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeInt(this.restRemittance);
        // writeParcelable records the class name before the bank's fields, which is why
        // readParcelable needs a class loader; a null bank is written as a null marker and reads
        // back as null.
        dest.writeParcelable(this.bank,flags);
        // Each typed list is written as a count followed by every element through
        // AccountModel.writeToParcel; a null list is written as -1 and createTypedArrayList
        // returns null for it, while an empty list comes back empty.
        dest.writeTypedList(this.shared);
        dest.writeTypedList(this.owner);

    }

    public DetailsAccountModel(Parcel in) {
        super(in);
        this.id = in.readString();
        this.iban = in.readString();
        this.ibanCountryCode = in.readString();
        this.ibanCtrlKey = in.readString();
        this.ibanWicketCode = in.readString();
        this.accountNumber = in.readString();
        this.ibanKey = in.readString();
        this.ibanBankCode = in.readString();
        this.label = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.restRemittance = in.readInt();
        this.bank = in.readParcelable(BankModel.class.getClassLoader());
        // Both lists are rebuilt with AccountModel.CREATOR in the same shared-then-owner order
        // used when writing.
        this.shared = in.createTypedArrayList(AccountModel.CREATOR);
        this.owner = in.createTypedArrayList(AccountModel.CREATOR);
    }

    /**
     * Static field Android finds by the name CREATOR; it rebuilds the parent part too, through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DetailsAccountModel> CREATOR = new Parcelable.Creator<DetailsAccountModel>() {
        @Override
        public DetailsAccountModel createFromParcel(Parcel in) {
            return new DetailsAccountModel(in);
        }

        @Override
        public DetailsAccountModel[] newArray(int size) {
            return new DetailsAccountModel[size];
        }
    };

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
