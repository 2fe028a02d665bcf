/*
 * Delivers a single remittance as a RemittanceModel on success, or on failure passes a list of
 * integer error codes and a message.
 */
package com.sdk.stp.data.interfaces.remittance;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;
import com.sdk.stp.data.models.RemittanceModel;

import java.util.ArrayList;

@Keep
public interface RemittanceDetailsCallback extends BaseErrorCallback  {

    void OnRemittanceDetailsSuccess(RemittanceModel remittanceModel);

    void OnRemittanceDetailsError(ArrayList<Integer> errors, String message);

}
