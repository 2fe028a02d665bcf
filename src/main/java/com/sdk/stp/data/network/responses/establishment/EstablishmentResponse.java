/*
 * Wraps the "result" array of an establishment reply as EstablishmentModel items, which Gson fills
 * through the empty constructor, and makes the reply Parcelable. Writing puts the parent's fields
 * before the list, and the Parcel constructor reads them in that same order, with CREATOR as the
 * entry point Android uses to rebuild it.
 */
package com.sdk.stp.data.network.responses.establishment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.EstablishmentModel;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class EstablishmentResponse extends StandardResponse {
    @SerializedName("result")
    public ArrayList<EstablishmentModel> establishments;

    public EstablishmentResponse() {}

    public ArrayList<EstablishmentModel> getEstablishments() {
        return establishments;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeList(establishments);
    }

    public EstablishmentResponse(Parcel parcel) {
        super(parcel);

        // Must come after super(parcel), which reads the parent's fields first; a null list
        // round-trips as null.
        this.establishments = parcel.readArrayList(EstablishmentModel.class.getClassLoader());
    }

    //Boilerplate for Parcelable
    public static final Parcelable.Creator<EstablishmentResponse> CREATOR = new Parcelable.Creator<EstablishmentResponse>() {
        @Override
        public EstablishmentResponse createFromParcel(Parcel in) {
            return new EstablishmentResponse(in);
        }
        public EstablishmentResponse[] newArray(int size) {
            return new EstablishmentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
