/*
 * Delivers the customer account as a CustomerModel on success, or a list of integer error codes
 * plus a message on failure.
 */
package com.sdk.stp.data.interfaces.customer;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;
import com.sdk.stp.data.models.CustomerModel;

import java.util.ArrayList;

@Keep
public interface CustomerAccountCallback extends BaseErrorCallback {

    void OnCustomerAccountSuccess(CustomerModel customerModel);

    void OnCustomerAccountError(ArrayList<Integer> errors, String message);

}
