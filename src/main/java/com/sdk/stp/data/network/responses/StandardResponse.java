/*
 * Base for network replies: Gson maps the errors, code and message keys onto the public fields,
 * and subclasses add their own "result" data. Parcelling writes errors, then code, then message,
 * and the subclasses here call super first on both sides, so their extra data always follows these
 * three values. readErrorBody turns an error body into a typed reply and falls back to a given
 * object.
 */
package com.sdk.stp.data.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.ErrorModel;

import java.util.ArrayList;

public  class StandardResponse implements Parcelable
{

  @SerializedName("errors") public ArrayList<ErrorModel> errors;
  @SerializedName("code") public int code;
  @SerializedName("message") public String message;


  /**
   * Reads an error body as the given reply type. An empty or unreadable body reads as {@code empty},
   * so the caller still reports an error (code 1 for a 400, the status's own code for a 404).
   */
  public static <T extends StandardResponse> T readErrorBody(String json, Class<T> type, T empty) {
    try {
      // A new Gson is made on each call. Gson returns null for empty input, which the next line
      // swaps for the fallback, and malformed text throws JsonSyntaxException, a
      // JsonParseException subclass that is caught below.
      T response = new Gson().fromJson(json, type);
      return response != null ? response : empty;
    } catch (JsonParseException e) {
      return empty;
    }
  }

  public int getCode() {
    return code;
  }

  public ArrayList<ErrorModel> getErrors() {
    return errors;
  }

  public String getMessage() {
    return message;
  }
  /**
   * Only the base fields appear, so a subclass's result list is not shown.
   */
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
