/*
 * Holds the bank group reply, a list of group models under "result" after the base fields,
 * parcelled with writeList and read back with readArrayList in that same order.
 */
package com.sdk.stp.data.network.responses.bankGroup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.GroupModel;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.ArrayList;

public class BankGroupResponse extends StandardResponse
{
  @SerializedName("result") public ArrayList<GroupModel> groups;

  public ArrayList<GroupModel> getGroups() {
    return groups;
  }
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    // writeList tags each item with its type, so the read side needs GroupModel's class loader to
    // rebuild the items; a null list reads back as null.
    dest.writeList(this.groups);
  }

  public BankGroupResponse() {
  }

  public BankGroupResponse(Parcel in) {
    super(in);

    this.groups = in.readArrayList(GroupModel.class.getClassLoader());
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<BankGroupResponse> CREATOR = new Creator<BankGroupResponse>() {
    @Override
    public BankGroupResponse createFromParcel(Parcel source) {
      return new BankGroupResponse(source);
    }

    @Override
    public BankGroupResponse[] newArray(int size) {
      return new BankGroupResponse[size];
    }
  };
}
