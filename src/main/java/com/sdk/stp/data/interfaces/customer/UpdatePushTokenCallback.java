/*
 * Reports a push token update: success carries nothing, while failure passes a list of integer
 * error codes and a message.
 */
package com.sdk.stp.data.interfaces.customer;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface UpdatePushTokenCallback extends BaseErrorCallback {

    void OnUpdatePushTokenSuccess();

    void OnUpdatePushTokenError(ArrayList<Integer> errors, String message);

}
