/*
 * Delivers a bank group's details as a GroupModel on success, or on failure a list of integer
 * error codes and a message.
 */
package com.sdk.stp.data.interfaces.bank;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;

@Keep
public interface BankGroupDetailsCallback extends BaseErrorCallback {

    void OnBankGroupDetailsSuccess(GroupModel groupModel);

    void OnBankGroupDetailsError(ArrayList<Integer> errors, String message);

}
