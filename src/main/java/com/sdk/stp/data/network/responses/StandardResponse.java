package com.sdk.stp.data.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.ErrorModel;

import java.util.ArrayList;

/**
 * Common envelope for server replies. Gson fills errors, code and message from their JSON keys,
 * and each subclass adds its own "result" field after these.
 */
public  class StandardResponse implements Parcelable
{

  @SerializedName("errors") public ArrayList<ErrorModel> errors;
  @SerializedName("code") public int code;
  @SerializedName("message") public String message;


  public int getCode() {
    return code;
  }

  public ArrayList<ErrorModel> getErrors() {
    return errors;
  }

  public String getMessage() {
    return message;
  }
  @Override public String toString() {
    return "StandardResponse{"
        + "errors="
        + errors
        + ", code="
        + code
        + ", message='"
        + message
        + '\''
        + '}';
  }

  public static final Parcelable.Creator<StandardResponse> CREATOR = new Creator<StandardResponse>() {
    @Override
    public StandardResponse createFromParcel(Parcel source) {
      return new StandardResponse(source);
    }

    @Override
    public StandardResponse[] newArray(int size) {
      return new StandardResponse[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  /**
   * This write order is the parcel format. The Parcel constructor and every subclass expect
   * errors, code and message first, in exactly this order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.errors);
    dest.writeInt(this.code);
    dest.writeString(this.message);
  }

  public StandardResponse() {
  }

  public StandardResponse(Parcel in) {
    this.errors = in.createTypedArrayList(ErrorModel.CREATOR);
    this.code = in.readInt();
    this.message = in.readString();
  }
}
