/*
 * Holds the authentication reply, a list of token results under "result" on top of the base
 * fields, and parcels that list as a generic value after the base data.
 */
package com.sdk.stp.data.network.responses.authentification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class AuthenticationResponse extends StandardResponse
{
  @SerializedName("result") public ArrayList<AuthenticationResultResponse> results;

  public ArrayList<AuthenticationResultResponse> getResults() {
    return results;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest,flags);

    // writeValue tags the list type before its items, and readValue in the Parcel constructor must
    // be called at the same point in the order; a null list round-trips as null.
    dest.writeValue(this.results);
  }

  public AuthenticationResponse() {
  }

  public AuthenticationResponse(Parcel in) {
    super(in);
    // The cast is unchecked; the class loader given here lets readValue rebuild each item as an
    // AuthenticationResultResponse.
    this.results = (ArrayList) in.readValue(AuthenticationResultResponse.class.getClassLoader());
  }

  public static final Parcelable.Creator<AuthenticationResponse> CREATOR =
      new Parcelable.Creator<AuthenticationResponse>() {
        @Override public AuthenticationResponse createFromParcel(Parcel source) {
          return new AuthenticationResponse(source);
        }

        @Override public AuthenticationResponse[] newArray(int size) {
          return new AuthenticationResponse[size];
        }
      };
}
