/*
 * Reports an update to an account share: success carries nothing, while failure carries a list of
 * integer error codes and a message.
 */
package com.sdk.stp.data.interfaces.account;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface UpdateShareAccountCallback extends BaseErrorCallback {

    void OnUpdateShareAccountSuccess();

    void OnUpdateShareAccountError(ArrayList<Integer> errors, String message);

}
