/*
 * Describes one scanned document as stored on the server: amounts, three CMC7 zone strings,
 * timestamps, an order, recognition scores, a status, a recognition status and the scanTemptation
 * counter. Gson fills fields from JSON keys, several of which differ from the Java names (cmcz2
 * fills cmc7Z2, for example). Only the id and amount have getters; the rest are read as public
 * fields. writeToParcel and the Parcel constructor move all seventeen fields in one matching
 * order, using the float and int writers for the numbers.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentModel  implements Parcelable {

    @SerializedName("id")
    public String id;

    /**
     * Kept as a string, apart from the numeric amount fields; nothing here converts between them.
     */
    @SerializedName("final_amount")
    public String finalAmount;

    /**
     * A float holds about seven significant digits, so a JSON amount with more digits is rounded
     * when parsed.
     */
    @SerializedName("amount")
    public float amount;

    @SerializedName("amount captured")
    public float amountCaptured;

    @SerializedName("cmcz2")
    public String cmc7Z2;

    @SerializedName("cmcz3")
    public String cmc7Z3;

    @SerializedName("cmcz4")
    public String cmc7Z4;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("exported_at")
    public String exportedAt;

    @SerializedName("info_comp")
    public String infoComp;

    /**
     * Primitive ints default to 0 when their key is absent from the JSON.
     */
    @SerializedName("order")
    public int order;

    @SerializedName("score_amount")
    public int scoreAmount;

    @SerializedName("score_cmc7")
    public int scoreCmc7;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("status")
    public String status;

    @SerializedName("recognize_status")
    public int recognizeStatus;

    @SerializedName("scan_temptation")
    public int scanTemptation;

    public DocumentModel() {
    }

    public float getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and types here must match the Parcel constructor: a float read where a string was
        // written corrupts every later field.
        dest.writeString(this.id);
        dest.writeString(this.finalAmount);
        dest.writeFloat(this.amount);
        dest.writeFloat(this.amountCaptured);
        dest.writeString(this.cmc7Z2);
        dest.writeString(this.cmc7Z3);
        dest.writeString(this.cmc7Z4);
        dest.writeString(this.createdAt);
        dest.writeString(this.exportedAt);
        dest.writeString(this.infoComp);
        dest.writeInt(this.order);
        dest.writeInt(this.scoreAmount);
        dest.writeInt(this.scoreCmc7);
        dest.writeString(this.updatedAt);
        dest.writeString(this.status);
        dest.writeInt(this.recognizeStatus);
        dest.writeInt(this.scanTemptation);
    }

    /**
     * Reads the seventeen fields back in writeToParcel's order.
     */
    public DocumentModel(Parcel in) {
        this.id = in.readString();
        this.finalAmount = in.readString();
        this.amount = in.readFloat();
        this.amountCaptured = in.readFloat();
        this.cmc7Z2 = in.readString();
        this.cmc7Z3 = in.readString();
        this.cmc7Z4 = in.readString();
        this.createdAt = in.readString();
        this.exportedAt = in.readString();
        this.infoComp = in.readString();
        this.order = in.readInt();
        this.scoreAmount = in.readInt();
        this.scoreCmc7 = in.readInt();
        this.updatedAt = in.readString();
        this.status = in.readString();
        this.recognizeStatus = in.readInt();
        this.scanTemptation = in.readInt();
    }

    /**
     * Static field Android finds by the name CREATOR to rebuild a DocumentModel from a Parcel.
     */
    public static final Parcelable.Creator<DocumentModel> CREATOR = new Parcelable.Creator<DocumentModel>() {
        @Override
        public DocumentModel createFromParcel(Parcel source) {
            return new DocumentModel(source);
        }

        @Override
        public DocumentModel[] newArray(int size) {
            return new DocumentModel[size];
        }
    };
}
