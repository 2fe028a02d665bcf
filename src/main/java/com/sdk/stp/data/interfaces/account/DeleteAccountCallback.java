/*
 * Reports account deletion: success carries no payload, while failure passes a list of integer
 * error codes plus a message.
 */
package com.sdk.stp.data.interfaces.account;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface DeleteAccountCallback extends BaseErrorCallback {
    void OnDeleteAccountSuccess();
    void OnDeleteAccountError(ArrayList<Integer> errors, String message);
}
