package com.sdk.stp.data.network.responses.Remittance.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.RemittanceModel;

import java.util.ArrayList;

/**
 * Holds the server's list of remittances and a total count. If the key is absent from the JSON,
 * total stays 0.
 */
public class ListRemittanceResultResponse implements Parcelable
{
  @SerializedName("remittances") public ArrayList<RemittanceModel> remittances;
  @SerializedName("total") public int total;

  public ArrayList<RemittanceModel> getRemittances() {
    return remittances;
  }

  public int getTotal() {
    return total;
  }

  @Override public int describeContents() {
    return 0;
  }

  // The total and the remittances are both parcelled.
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.total);
    dest.writeList(this.remittances);
  }

  public ListRemittanceResultResponse() {
  }

  /**
   * remittances is read back into a new list, so getRemittances on a restored instance returns
   * an empty list rather than null when none were parcelled.
   */
  public ListRemittanceResultResponse(Parcel in) {
    this.total = in.readInt();
    this.remittances = new ArrayList<>();
    in.readList(this.remittances, RemittanceModel.class.getClassLoader());
  }

  public static final Parcelable.Creator<ListRemittanceResultResponse> CREATOR = new Parcelable.Creator<ListRemittanceResultResponse>() {
    @Override
    public ListRemittanceResultResponse createFromParcel(Parcel source) {
      return new ListRemittanceResultResponse(source);
    }

    @Override
    public ListRemittanceResultResponse[] newArray(int size) {
      return new ListRemittanceResultResponse[size];
    }
  };
}
