/*
 * Describes one remittance as parsed by Gson: its counts, dates, status with label and colour,
 * total amount, nested account and customer objects, its documents and its status history.
 * Parcelling writes the primitives and strings first, then the two booleans as bytes, then the
 * documents list, customer, account and history list. The Parcel constructor reads them back in
 * that same sequence. Because the parcel order differs from the declaration order, a new field
 * must be placed at the same point in both writeToParcel and the constructor.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemittanceModel implements Parcelable {

    /**
     * The primitive fields totalDocuments, totalAmount, daysBeforeCancel, shared and
     * enableNotification default to 0 or false when their keys are missing from the JSON.
     */
    @SerializedName("total_documents")
    public int totalDocuments;
    @SerializedName("id")
    public String id;
    @SerializedName("is_shared")
    public boolean shared;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updates_at")
    public String updatesAt;
    @SerializedName("deposit_start_date")
    public String depositStartDate;
    @SerializedName("deposit_end_date")
    public String depositEndDate;
    @SerializedName("status")
    public String status;
    @SerializedName("status_label")
    public String statusLabel;
    @SerializedName("status_color")
    public String statusColor;
    /**
     * A float, so the amount is held with float precision; writeFloat and readFloat carry it
     * across the parcel unchanged.
     */
    @SerializedName("total_amount")
    public float totalAmount;
    @SerializedName("mode")
    public String mode;
    @SerializedName("exported_at")
    public String exportedAt;
    @SerializedName("depotZ4")
    public String depotZ4;
    @SerializedName("days_before_cancel")
    public int daysBeforeCancel;
    @SerializedName("enableNotification")
    public boolean enableNotification;

    /**
     * Nested JSON objects are parsed into their own model classes, which are written with
     * writeParcelable and rebuilt with readParcelable.
     */
    @SerializedName("account")
    public AccountModel account;
    @SerializedName("customer")
    public CustomerModel customer;
    @SerializedName("documents")
    public ArrayList<DocumentModel> documents;
    @SerializedName("status_history")
    public ArrayList<HistoryModel> statusHistory;

    public RemittanceModel() {
    }

    public AccountModel getAccount() {
        return account;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public int getDaysBeforeCancel() {
        return daysBeforeCancel;
    }

    public ArrayList<DocumentModel> getDocuments() {
        return documents;
    }

    public ArrayList<HistoryModel> getStatusHistory() {
        return statusHistory;
    }

    public String getId() {
        return id;
    }

    public boolean isShared() {
        return shared;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public int getTotalDocuments() {
        return totalDocuments;
    }

    public boolean isEnableNotification() {
        return enableNotification;
    }

    /**
     * isNotificationEnabled and isEnableNotification both read enableNotification, so they always
     * agree.
     */
    public boolean isNotificationEnabled() {
        return enableNotification;
    }

    public String getRemittanceId() {
        return id;
    }

    public RemittanceModel(Parcel in) {
        totalDocuments = in.readInt();
        id = in.readString();
        createdAt = in.readString();
        updatesAt = in.readString();
        depositStartDate = in.readString();
        depositEndDate = in.readString();
        status = in.readString();
        totalAmount = in.readFloat();
        mode = in.readString();
        exportedAt = in.readString();
        depotZ4 = in.readString();
        // statusLabel and statusColor come after depotZ4 here, following the write order rather
        // than the declaration order.
        statusLabel = in.readString();
        statusColor = in.readString();
        daysBeforeCancel = in.readInt();
        // Each boolean was written as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        shared = in.readByte() != 0;
        enableNotification = in.readByte() != 0;
        // readArrayList rebuilds each element using the given class loader to find its class; a
        // list written as null by writeList comes back as null.
        documents = in.readArrayList(DocumentModel.class.getClassLoader());
        // Customer is read before account, matching the writes; swapping them would hand each
        // field the other's data.
        customer = in.readParcelable(CustomerModel.class.getClassLoader());
        account = in.readParcelable(AccountModel.class.getClassLoader());
        statusHistory = in.readArrayList(HistoryModel.class.getClassLoader());
    }

    public static final Creator<RemittanceModel> CREATOR = new Creator<RemittanceModel>() {
        @Override
        public RemittanceModel createFromParcel(Parcel in) {
            return new RemittanceModel(in);
        }

        @Override
        public RemittanceModel[] newArray(int size) {
            return new RemittanceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(totalDocuments);
        parcel.writeString(id);
        parcel.writeString(createdAt);
        parcel.writeString(updatesAt);
        parcel.writeString(depositStartDate);
        parcel.writeString(depositEndDate);
        parcel.writeString(status);
        parcel.writeFloat(totalAmount);
        parcel.writeString(mode);
        parcel.writeString(exportedAt);
        parcel.writeString(depotZ4);
        parcel.writeString(statusLabel);
        parcel.writeString(statusColor);
        parcel.writeInt(daysBeforeCancel);
        parcel.writeByte((byte) (shared ? 1 : 0));
        parcel.writeByte((byte) (enableNotification ? 1 : 0));
        // writeList writes each element with writeValue, so every element must be a type Parcel
        // can write, such as a Parcelable.
        parcel.writeList(documents);
        parcel.writeParcelable(customer, flags);
        parcel.writeParcelable(account, flags);
        // The history list goes last, and each HistoryModel element is written through its own
        // writeToParcel.
        parcel.writeList(statusHistory);
    }
}
