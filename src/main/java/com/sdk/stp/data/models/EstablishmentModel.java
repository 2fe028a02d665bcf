/*
 * Holds one establishment's settings as parsed from JSON by Gson, with each field bound to its
 * JSON key through @SerializedName. A Java field can therefore be renamed freely, but its
 * annotation value must still match the key. The object is also passed between Android components
 * as a Parcelable: writeToParcel writes every field in one fixed sequence, and the Parcel
 * constructor reads them back in that same sequence, so the two must always be edited together.
 * The getters are plain reads of the public fields, and several of them return the same field
 * under different names.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Gson builds an instance through the no-argument constructor and then assigns the public fields
 * directly, so none of the getters run during parsing.
 */
public class EstablishmentModel implements Parcelable, Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * A primitive int, so a missing "code" key leaves it at 0 rather than null, unlike the String
     * fields.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("application_logo")
    public String applicationLogo;
    @SerializedName("application_name")
    public String applicationName;
    @SerializedName("legals")
    public String cgu;
    /**
     * Counts and amounts such as remittance_max, document_max and remittance_max_amount are kept
     * as Strings; a caller needing a number must parse them itself and handle null when the key
     * was absent.
     */
    @SerializedName("remittance_max")
    public String nbRemittanceMax;
    @SerializedName("send_address")
    public String sendAddress;
    @SerializedName("faq")
    public String faq;
    @SerializedName("repetition_tuto_photo")
    public String nbRepetitionTutoPhoto;

    /**
     * primary_color lands in fondColor and secondary_color in mainColor; toString and the parcel
     * code use these Java names, not the JSON ones.
     */
    @SerializedName("primary_color")
    public String fondColor;
    @SerializedName("secondary_color")
    public String mainColor;
    @SerializedName("caller_url_scheme_android")
    public String urlSchemaCallingApplication;
    @SerializedName("caller_url_store_android")
    public String urlStoreCallingApplication;
    @SerializedName("min_version")
    public String minVersion;
    @SerializedName("min_version_message")
    public String messageMinVersion;
    @SerializedName("pub_url")
    public String pubUrl;
    @SerializedName("header")
    public String header;
    @SerializedName("document_max")
    public String nbDocumentMax;
    @SerializedName("version")
    public String version;

    @SerializedName("bank_logo")
    public String bankLogo;
    @SerializedName("a2ia_licence")
    public String a2iaLicence;
    @SerializedName("address")
    public String address;

    @SerializedName("deposit_center_message")
    public String depositCenterMessage;
    @SerializedName("remittance_max_amount")
    public String maxAmount;
    @SerializedName("amount_rate")
    public String amountRate;
    @SerializedName("number_recognize_rate")
    public String numberRecognizeRate;
    @SerializedName("total_number_recognize_rate")
    public String totalNumberRecognizeRate;
    /**
     * The "help" JSON object becomes a String-to-String map, left null when the key is missing.
     */
    @SerializedName("help")
    public Map<String, String> aide;

    /**
     * Leaves every field at its default: null for the Strings and the map, 0 for code.
     */
    public EstablishmentModel() {
    }

    public String getA2iaLicence() {
        return a2iaLicence;
    }

    public String getAddress() {
        return address;
    }

    public String getAmountRate() {
        return amountRate;
    }

    public String getDepositCenterMessage() {
        return depositCenterMessage;
    }

    public String getId() {
        return id;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getNbDocumentMax() {
        return nbDocumentMax;
    }

    public String getNbRemittanceMax() {
        return nbRemittanceMax;
    }

    // Names the callers use for the getters above.
    public String getRemittanceMaxAmount() {
        return maxAmount;
    }

    /**
     * getRemittanceMaxAmount and getAmountQuota both read maxAmount, so they always return the
     * same value.
     */
    public String getAmountQuota() {
        return maxAmount;
    }

    public String getDocumentMax() {
        return nbDocumentMax;
    }

    public String getRemittanceMax() {
        return nbRemittanceMax;
    }

    public String getType() {
        return nbRemittanceMax;
    }

    public String getEstablishmentId() {
        return id;
    }

    public String getNumberRecognizeRate() {
        return numberRecognizeRate;
    }

    public String getTotalNumberRecognizeRate() {
        return totalNumberRecognizeRate;
    }

    @Override
    public String toString() {
        // Dumps every field for logging; a null field prints as the text null, and the help map is
        // rendered through its own toString.
        return "EstablishmentModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", code=" + code +
                ", applicationLogo='" + applicationLogo + '\'' +
                ", applicationName='" + applicationName + '\'' +
                ", cgu='" + cgu + '\'' +
                ", nbRemittanceMax='" + nbRemittanceMax + '\'' +
                ", nbDocumentMax='" + nbDocumentMax + '\'' +
                ", sendAddress='" + sendAddress + '\'' +
                ", faq='" + faq + '\'' +
                ", nbRepetitionTutoPhoto='" + nbRepetitionTutoPhoto + '\'' +
                ", fondColor='" + fondColor + '\'' +
                ", mainColor='" + mainColor + '\'' +
                ", urlSchemaCallingApplication='" + urlSchemaCallingApplication + '\'' +
                ", urlStoreCallingApplication='" + urlStoreCallingApplication + '\'' +
                ", minVersion='" + minVersion + '\'' +
                ", messageMinVersion='" + messageMinVersion + '\'' +
                ", pubUrl='" + pubUrl + '\'' +
                ", header='" + header + '\'' +
                ", version=" + version +
                ", bankLogo='" + bankLogo + '\'' +
                ", a2iaLicence='" + a2iaLicence + '\'' +
                ", address='" + address + '\'' +
                ", depositCenterMessage='" + depositCenterMessage + '\'' +
                ", maxAmount='" + maxAmount + '\'' +
                ", amountRate='" + amountRate + '\'' +
                ", numberRecognizeRate='" + numberRecognizeRate + '\'' +
                ", totalNumberRecognizeRate='" + totalNumberRecognizeRate + '\'' +
                ", aide=" + aide +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes, which is not the declaration order:
     * nbDocumentMax comes right after pubUrl here. A new field must go at the same position in
     * both methods, or every later read takes the wrong value.
     */
    public EstablishmentModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readInt();
        applicationLogo = in.readString();
        applicationName = in.readString();
        cgu = in.readString();
        nbRemittanceMax = in.readString();
        sendAddress = in.readString();
        faq = in.readString();
        nbRepetitionTutoPhoto = in.readString();
        fondColor = in.readString();
        mainColor = in.readString();
        urlSchemaCallingApplication = in.readString();
        urlStoreCallingApplication = in.readString();
        minVersion = in.readString();
        messageMinVersion = in.readString();
        pubUrl = in.readString();
        nbDocumentMax = in.readString();
        header = in.readString();
        version = in.readString();

        bankLogo = in.readString();
        a2iaLicence = in.readString();
        address = in.readString();

        depositCenterMessage = in.readString();
        maxAmount = in.readString();
        amountRate = in.readString();
        numberRecognizeRate = in.readString();
        totalNumberRecognizeRate = in.readString();
        // Pairs with writeMap below; a map written as null by writeMap comes back as null here.
        aide = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance, for example from an Intent extra or a
     * Bundle, and it delegates to the Parcel constructor.
     */
    public static final Creator<EstablishmentModel> CREATOR = new Creator<EstablishmentModel>() {
        @Override
        public EstablishmentModel createFromParcel(Parcel in) {
            return new EstablishmentModel(in);
        }

        @Override
        public EstablishmentModel[] newArray(int size) {
            // Only allocates an array of nulls of the requested size.
            return new EstablishmentModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout. The int code goes third, between name and
        // applicationLogo, and must be read back with readInt at the same point.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeString(applicationLogo);
        dest.writeString(applicationName);
        dest.writeString(cgu);
        dest.writeString(nbRemittanceMax);
        dest.writeString(sendAddress);
        dest.writeString(faq);
        dest.writeString(nbRepetitionTutoPhoto);
        dest.writeString(fondColor);
        dest.writeString(mainColor);
        dest.writeString(urlSchemaCallingApplication);
        dest.writeString(urlStoreCallingApplication);
        dest.writeString(minVersion);
        dest.writeString(messageMinVersion);
        dest.writeString(pubUrl);
        dest.writeString(nbDocumentMax);
        dest.writeString(header);
        dest.writeString(version);

        dest.writeString(bankLogo);
        dest.writeString(a2iaLicence);
        dest.writeString(address);

        dest.writeString(depositCenterMessage);
        dest.writeString(maxAmount);
        dest.writeString(amountRate);
        dest.writeString(numberRecognizeRate);
        dest.writeString(totalNumberRecognizeRate);
        // writeMap writes the entry count followed by each key and value, or -1 for a null map,
        // which readHashMap in the constructor undoes.
        dest.writeMap(aide);
    }
}
