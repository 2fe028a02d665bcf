/*
 * Delivers a remittance list as a ListRemittanceResultResponse on success, or on failure a list of
 * integer error codes and a message.
 */
package com.sdk.stp.data.interfaces.remittance;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;
import com.sdk.stp.data.network.responses.Remittance.list.ListRemittanceResultResponse;

import java.util.ArrayList;

@Keep
public interface RemittanceListCallback extends BaseErrorCallback {

    void OnListRemittanceSuccess(ListRemittanceResultResponse listRemittanceResultResponse);

    void OnListRemittanceError(ArrayList<Integer> errors, String message);

}
