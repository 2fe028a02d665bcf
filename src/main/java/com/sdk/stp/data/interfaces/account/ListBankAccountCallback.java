/*
 * Delivers a bank account listing as a ListAccountsResultResponse on success, or a list of integer
 * error codes and a message on failure.
 */
package com.sdk.stp.data.interfaces.account;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;
import com.sdk.stp.data.network.responses.listAccounts.ListAccountsResultResponse;

import java.util.ArrayList;

@Keep
public interface ListBankAccountCallback extends BaseErrorCallback {
    void OnListBankAccountSuccess(ListAccountsResultResponse listAccountsResultResponse);
    void OnListBankAccountError(ArrayList<Integer> errors, String message);
}
