/*
 * Reports sharing an account: success has no payload, while failure gives a list of integer error
 * codes and a message.
 */
package com.sdk.stp.data.interfaces.account;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface ShareAccountCallback extends BaseErrorCallback {
    void OnShareAccountSuccess();
    void OnShareAccountError(ArrayList<Integer> errors, String message);
}
