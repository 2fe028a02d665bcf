/*
 * Carries one login result: the token, the refresh and push tokens, the subscription step and two
 * flags, which Gson reads from snake_case keys. writeToParcel and the Parcel constructor move the
 * six values in a fixed order, and each boolean is stored as a single byte.
 */
package com.sdk.stp.data.network.responses.authentification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthenticationResultResponse implements Parcelable
{
  @SerializedName("token") public String token;
  @SerializedName("refresh_token") public String refreshToken;
  /**
   * Parsed and parcelled, but no getter exposes it, so callers read the public field directly.
   */
  @SerializedName("push_token") public String pushToken;
  /**
   * This is a primitive int, so a reply without subscription_step leaves it at 0.
   */
  @SerializedName("subscription_step") public int subscriptionStep;
  @SerializedName("cgu_validated") public boolean cguValidated;
  @SerializedName("personal_data") public boolean personalData;

  public String getRefreshToken() {
    return refreshToken;
  }

  public int getSubscriptionStep() {
    return subscriptionStep;
  }

  public String getToken() {
    return token;
  }

  public boolean isCguValidated() {
    return cguValidated;
  }

  public boolean isPersonalData() {
    return personalData;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The three tokens, subscriptionStep, cguValidated and personalData are written.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.token);
    dest.writeString(this.refreshToken);
    dest.writeString(this.pushToken);
    dest.writeInt(this.subscriptionStep);
    // Stored as a byte because Parcel has no boolean write on older API levels; 1 means true.
    dest.writeByte(this.cguValidated ? (byte) 1 : (byte) 0);
    dest.writeByte(this.personalData ? (byte) 1 : (byte) 0);
  }

  public AuthenticationResultResponse() {
  }

  /**
   * The read order must match writeToParcel: token, refreshToken, pushToken, subscriptionStep,
   * cguValidated, then personalData.
   */
  public AuthenticationResultResponse(Parcel in) {
    this.token = in.readString();
    this.refreshToken = in.readString();
    this.pushToken = in.readString();
    this.subscriptionStep = in.readInt();
    // Any non-zero byte reads as true, which matches the 1 written for true.
    this.cguValidated = in.readByte() != 0;
    this.personalData = in.readByte() != 0;
  }

  /**
   * Found by reflection when a parent's readValue rebuilds each list item.
   */
  public static final Parcelable.Creator<AuthenticationResultResponse> CREATOR = new Parcelable.Creator<AuthenticationResultResponse>() {
    @Override
    public AuthenticationResultResponse createFromParcel(Parcel source) {
      return new AuthenticationResultResponse(source);
    }

    @Override
    public AuthenticationResultResponse[] newArray(int size) {
      return new AuthenticationResultResponse[size];
    }
  };
}
