/*
 * Holds the account creation reply, whose "result" array Gson fills with customer models; the list
 * is parcelled after the base errors, code and message.
 */
package com.sdk.stp.data.network.responses.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.CustomerModel;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class CreateAccountResponse extends StandardResponse
{
  @SerializedName("result") public ArrayList<CustomerModel> customers;

  public ArrayList<CustomerModel> getCustomers() {
    return customers;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeList(this.customers);
  }

  public CreateAccountResponse() {
  }

  public CreateAccountResponse(Parcel in) {
    super(in);
    // readArrayList must follow super(in) because writeToParcel put the list after the base
    // fields; CustomerModel's loader resolves each tagged item, and the untyped ArrayList result
    // is assigned unchecked.
    this.customers = in.readArrayList(CustomerModel.class.getClassLoader());
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<CreateAccountResponse> CREATOR = new Creator<CreateAccountResponse>() {
    @Override
    public CreateAccountResponse createFromParcel(Parcel source) {
      return new CreateAccountResponse(source);
    }

    @Override
    public CreateAccountResponse[] newArray(int size) {
      return new CreateAccountResponse[size];
    }
  };

}
