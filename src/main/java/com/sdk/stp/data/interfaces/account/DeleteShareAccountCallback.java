/*
 * Reports removal of an account share: success carries nothing, while failure passes a list of
 * integer error codes with a message.
 */
package com.sdk.stp.data.interfaces.account;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface DeleteShareAccountCallback extends BaseErrorCallback {
    void OnDeleteShareAccountSuccess();
    void OnDeleteShareAccountError(ArrayList<Integer> errors, String message);
}
