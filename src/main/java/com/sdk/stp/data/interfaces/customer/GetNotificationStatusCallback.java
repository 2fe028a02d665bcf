/*
 * Delivers the notification status as a NotificationModel, or a list of integer error codes and a
 * message; its methods start with lower-case "on", unlike the sibling callbacks.
 */
package com.sdk.stp.data.interfaces.customer;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;
import com.sdk.stp.data.models.NotificationModel;

import java.util.ArrayList;

@Keep
public interface GetNotificationStatusCallback extends BaseErrorCallback {

    void onGetNotificationStatusSuccess(NotificationModel notification);

    void onGetNotificationStatusError(ArrayList<Integer> errors, String message);

}
