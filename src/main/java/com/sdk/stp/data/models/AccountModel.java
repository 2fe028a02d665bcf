/*
 * Holds one bank account as received in JSON: its IBAN split into parts, a display label, owner
 * identity fields, a status and an optional nested bank. Gson fills the public fields by their
 * SerializedName keys, and the getters and the two setters read or change them in place. For
 * passing between Android components, writeToParcel and the Parcel constructor copy the String
 * fields in one fixed order, so the two lists must stay in step. CREATOR is the entry point
 * Android uses to rebuild an instance from that layout.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountModel implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("iban")
    public String iban;

    @SerializedName("label")
    public String label;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("iban_country")
    public String ibanCountry;

    @SerializedName("iban_ctrl_key")
    public String ibanCtrlKey;

    @SerializedName("iban_wicket_code")
    public String ibanWicketCode;

    @SerializedName("iban_account_number")
    public String ibanAccountNumber;

    @SerializedName("iban_key")
    public String ibanKey;

    @SerializedName("iban_bank_code")
    public String ibanBankCode;

    @SerializedName("label_account")
    public String labelAccount;

    @SerializedName("shared_id")
    public String sharedId;

    /**
     * Boxed, so a key missing from the JSON leaves it null rather than false; getCustomer returns
     * it unchanged, so callers must handle null.
     */
    @SerializedName("is_customer")
    public Boolean isCustomer;

    @SerializedName("email")
    public String email;

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("status")
    public String status;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("bank")
    public BankModel bank;

    /**
     * Used when an instance is built empty, for example from JSON; every field starts null.
     */
    public AccountModel() {
    }

    public String getAvatar() {
        return avatar;
    }

    public BankModel getBank() {
        return bank;
    }

    public Boolean getCustomer() {
        return isCustomer;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getIban() {
        return iban;
    }

    public String getIbanAccountNumber() {
        return ibanAccountNumber;
    }

    /**
     * Second accessor for the same field as getIbanAccountNumber; both return ibanAccountNumber.
     */
    public String getNumber() {
        return ibanAccountNumber;
    }

    public String getIbanBankCode() {
        return ibanBankCode;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelAccount() {
        return labelAccount;
    }

    public String getLastname() {
        return lastname;
    }

    public String getSharedId() {
        return sharedId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters change this instance only; a copy already written to a Parcel keeps the old value.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values without names, so the Parcel constructor must read them back in
        // exactly this order; inserting or moving a field here without the same change there
        // shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.iban);
        dest.writeString(this.label);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
        dest.writeString(this.ibanCountry);
        dest.writeString(this.ibanCtrlKey);
        dest.writeString(this.ibanWicketCode);
        dest.writeString(this.ibanAccountNumber);
        dest.writeString(this.ibanKey);
        dest.writeString(this.ibanBankCode);
        dest.writeString(this.labelAccount);
        dest.writeString(this.sharedId);
        dest.writeString(this.email);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.status);
        dest.writeString(this.avatar);
    }

    /**
     * Rebuilds an instance from data written by writeToParcel, reading in the same order; a null
     * string written there comes back as null.
     */
    public AccountModel(Parcel in) {
        this.id = in.readString();
        this.iban = in.readString();
        this.label = in.readString();
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
        this.ibanCountry = in.readString();
        this.ibanCtrlKey = in.readString();
        this.ibanWicketCode = in.readString();
        this.ibanAccountNumber = in.readString();
        this.ibanKey = in.readString();
        this.ibanBankCode = in.readString();
        this.labelAccount = in.readString();
        this.sharedId = in.readString();
        this.email = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.status = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class; newArray is
     * used when an array of accounts is read.
     */
    public static final Parcelable.Creator<AccountModel> CREATOR = new Parcelable.Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel source) {
            return new AccountModel(source);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };
}
