/*
 * Describes the bank behind an account: id, name, code, address and a deposit-center message, read
 * from JSON by key and passed between components as a Parcel. The five strings are written and
 * read in the same order, and CREATOR rebuilds an instance from that layout.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankModel  implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("address")
    public String address;

    @SerializedName("deposit_center_message")
    public String depositCenterMessage;

    /**
     * Reads the five strings in the order writeToParcel writes them; a change to one order must be
     * made in the other.
     */
    public BankModel(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        code = parcel.readString();
        address = parcel.readString();
        depositCenterMessage = parcel.readString();
    }


    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getDepositCenterMessage() {
        return depositCenterMessage;
    }

    public String getId() {
        return id;
    }

    // The bank is the establishment its remittances go to: same id.
    public String getEstablishmentId() {
        return id;
    }

    /**
     * Same value as getCode.
     */
    public String getBankCode() {
        return code;
    }

    public String getEnvType() {
        return depositCenterMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor, since Parcel keeps no field names.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.address);
        dest.writeString(this.depositCenterMessage);
    }



    /**
     * Static field Android finds by the name CREATOR when a BankModel is unparcelled, including as
     * the nested bank of other models.
     */
    public static final Parcelable.Creator<BankModel> CREATOR = new Parcelable.Creator<BankModel>() {
        @Override
        public BankModel createFromParcel(Parcel source) {
            return new BankModel(source);
        }

        @Override
        public BankModel[] newArray(int size) {
            return new BankModel[size];
        }
    };

}
