/*
 * Holds the notification reply, a list of notification models under "result", and parcels that
 * list after the base StandardResponse fields.
 */
package com.sdk.stp.data.network.responses.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.sdk.stp.data.models.NotificationModel;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.util.List;

public class NotificationResponse extends StandardResponse
{
  /**
   * Declared as List, so Gson builds an ArrayList for it, and the Parcel constructor also assigns
   * an ArrayList.
   */
  @SerializedName("result") public List<NotificationModel> notifications;

  public List<NotificationModel> getNotifications() {
    return notifications;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(this.notifications);
  }

  public NotificationResponse() {
  }

  public NotificationResponse(Parcel in) {
    super(in);
    // Reads in the same order as writeToParcel, base fields first and then the list; a null list
    // written by writeList reads back as null.
    this.notifications = in.readArrayList(NotificationModel.class.getClassLoader());
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<NotificationResponse> CREATOR = new Creator<NotificationResponse>() {
    @Override
    public NotificationResponse createFromParcel(Parcel source) {
      return new NotificationResponse(source);
    }

    @Override
    public NotificationResponse[] newArray(int size) {
      return new NotificationResponse[size];
    }
  };
}
