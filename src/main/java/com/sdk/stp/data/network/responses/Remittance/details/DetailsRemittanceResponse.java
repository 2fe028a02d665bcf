/*
 * Holds the remittance details reply: Gson fills the base errors, code and message plus the
 * "result" array of remittance models, and the class can be parcelled between Android components.
 * writeToParcel appends the list after the base fields, and the Parcel constructor reads them back
 * in that same order.
 */
package com.sdk.stp.data.network.responses.Remittance.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.RemittanceModel;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class DetailsRemittanceResponse extends StandardResponse
{
  @SerializedName("result") public ArrayList<RemittanceModel> results;

  public DetailsRemittanceResponse() {
  }

  public ArrayList<RemittanceModel> getResults() {
    return results;
  }
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    // writeTypedList pairs with createTypedArrayList in the Parcel constructor; a null list is
    // written as a marker and reads back as null.
    dest.writeTypedList(this.results);
  }

  public static final Parcelable.Creator<DetailsRemittanceResponse> CREATOR = new Creator<DetailsRemittanceResponse>() {
    @Override
    public DetailsRemittanceResponse createFromParcel(Parcel source) {
      return new DetailsRemittanceResponse(source);
    }

    @Override
    public DetailsRemittanceResponse[] newArray(int size) {
      return new DetailsRemittanceResponse[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  public DetailsRemittanceResponse(Parcel in) {
    super(in);
    this.results = in.createTypedArrayList(RemittanceModel.CREATOR);
  }
}
