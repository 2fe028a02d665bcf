/*
 * Reports bank account creation: success carries no data, while failure passes a list of integer
 * error codes and a message.
 */
package com.sdk.stp.data.interfaces.account;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface CreateBankAccountCallback extends BaseErrorCallback {
    void OnCreateBankAccountSuccess();
    void OnCreateBankAccountError(ArrayList<Integer> errors, String message);
}
