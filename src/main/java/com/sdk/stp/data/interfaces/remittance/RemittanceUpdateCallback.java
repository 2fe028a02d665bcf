/*
 * Reports a remittance update: success carries no data, while failure passes a list of integer
 * error codes and a message.
 */
package com.sdk.stp.data.interfaces.remittance;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface RemittanceUpdateCallback extends BaseErrorCallback {

    void OnUpdateRemittanceSuccess();

    void OnUpdateRemittanceError(ArrayList<Integer> errors, String message);

}
