/*
 * Holds the remittance list reply, whose "result" array Gson fills with list results that each
 * carry remittances and a total. Parcelling appends that array after the base StandardResponse
 * fields, so the read side must consume the base fields first.
 */
package com.sdk.stp.data.network.responses.Remittance.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class ListRemittanceResponse extends StandardResponse
{
  /**
   * Gson leaves this null when the reply has no "result" key, and getResults returns the same list
   * object, not a copy.
   */
  @SerializedName("result") public ArrayList<ListRemittanceResultResponse> results;

  public ListRemittanceResponse() {
  }

  public ArrayList<ListRemittanceResultResponse> getResults() {
    return results;
  }
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeTypedList(this.results);
  }

  public static final Parcelable.Creator<ListRemittanceResponse> CREATOR = new Creator<ListRemittanceResponse>() {
    @Override
    public ListRemittanceResponse createFromParcel(Parcel source) {
      return new ListRemittanceResponse(source);
    }

    @Override
    public ListRemittanceResponse[] newArray(int size) {
      return new ListRemittanceResponse[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Reads in the same order as writeToParcel: base fields, then results.
   */
  public ListRemittanceResponse(Parcel in) {
    super(in);

    this.results = in.createTypedArrayList(ListRemittanceResultResponse.CREATOR);
  }
}
