/*
 * Delivers bank information as an EstablishmentModel on success, or on failure a list of integer
 * error codes and a message.
 */
package com.sdk.stp.data.interfaces.bank;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;
import com.sdk.stp.data.models.EstablishmentModel;

import java.util.ArrayList;

@Keep
public interface InfoBankCallback extends BaseErrorCallback {

    void OnInfoBankSuccess(EstablishmentModel establishmentModel);

    void OnInfoBankError(ArrayList<Integer> errors, String message);

}
