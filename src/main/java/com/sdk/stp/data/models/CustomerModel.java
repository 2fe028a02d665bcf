/*
 * Holds a customer as sent in JSON: identity, session and refresh tokens, a push token, onboarding
 * progress counters and two consent flags. Gson fills fields by key; getDataAnalytics turns a null
 * consent into false, and the analytics and tracking checks both delegate to it. writeToParcel and
 * the Parcel constructor carry identity, tokens, counters and the analytics flag in one matching
 * order, with the flag stored as the int 1 or 0.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomerModel implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("cgu_validated")
    public boolean cguValidated;

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("email")
    public String email;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("subscription_step")
    public int subscriptionStep;

    @SerializedName("token")
    public String token;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("push_token")
    public String pushToken;

    @SerializedName("count_tutos")
    public int countTutos;

    /**
     * Defaults to false, so an instance built with the no-arg constructor starts opted out; JSON
     * can still set it to null, which getDataAnalytics maps to false.
     */
    @SerializedName("data_analytics")
    public Boolean dataAnalytics = false;

    /**
     * Copied from dataAnalytics when the object is constructed, so it starts as false; the two are
     * not linked afterwards, and setDataAnalytics leaves this one unchanged.
     */
    @SerializedName("personal_datas")
    public Boolean personalDatas = dataAnalytics;


    public CustomerModel() {
    }


    public String getAvatar() {
        return avatar;
    }

    public int getCountTutos() {
        return countTutos;
    }

    public boolean isCguValidated() {
        return cguValidated;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getSubscriptionStep() {
        return subscriptionStep;
    }

    public String getToken() {
        return token;
    }

    /**
     * Null-safe read: null gives false, while true and false pass through. Example: JSON
     * "data_analytics": null gives false here.
     */
    public Boolean getDataAnalytics() {
        return dataAnalytics != null ? dataAnalytics : false;
    }

    public Boolean getPersonalDatas() {
        return personalDatas;
    }

    /**
     * Both this and isTrackingEnabled return the same value as getDataAnalytics; personalDatas
     * plays no part.
     */
    public Boolean isAnalyticsEnabled() {
        return getDataAnalytics();
    }

    public Boolean isTrackingEnabled() {
        return getDataAnalytics();
    }

    // The photo tutorials seen so far (count_tutos).
    public int getRemittanceCount() {
        return countTutos;
    }

    /**
     * Takes a primitive, so this setter never stores null.
     */
    public void setDataAnalytics(boolean dataAnalytics) {
        this.dataAnalytics = dataAnalytics;
    }

    public void setPersonalDatas(Boolean personalDatas) {
        this.personalDatas = personalDatas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.email);
        dest.writeString(this.avatar);
        dest.writeInt(this.subscriptionStep);
        dest.writeString(this.token);
        dest.writeString(this.refreshToken);
        dest.writeString(this.pushToken);
        dest.writeInt(this.countTutos);
        // Goes through getDataAnalytics so a null flag is written as 0 instead of failing on
        // unboxing.
        dest.writeInt(getDataAnalytics() ? 1 : 0);
    }

    /**
     * Reads in writeToParcel's order; fields not read here keep their construction values, so
     * cguValidated and personalDatas come back false.
     */
    public CustomerModel(Parcel in) {
        this.id = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.email = in.readString();
        this.avatar = in.readString();
        this.subscriptionStep = in.readInt();
        this.token = in.readString();
        this.refreshToken = in.readString();
        this.pushToken = in.readString();
        this.countTutos = in.readInt();
        // Only the value 1 gives true; any other int gives false.
        this.dataAnalytics = in.readInt() == 1;
    }

    /**
     * Static field Android finds by the name CREATOR to rebuild a CustomerModel from a Parcel.
     */
    public static final Parcelable.Creator<CustomerModel> CREATOR = new Parcelable.Creator<CustomerModel>() {
        @Override
        public CustomerModel createFromParcel(Parcel source) {
            return new CustomerModel(source);
        }

        @Override
        public CustomerModel[] newArray(int size) {
            return new CustomerModel[size];
        }
    };
}
