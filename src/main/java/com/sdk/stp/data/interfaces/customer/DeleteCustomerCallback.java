/*
 * Reports customer account deletion: success has no payload, while failure passes a list of
 * integer error codes and a message.
 */
package com.sdk.stp.data.interfaces.customer;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface DeleteCustomerCallback extends BaseErrorCallback {

    void OnDeleteCustomerAccountSuccess();

    void OnDeleteCustomerAccountError(ArrayList<Integer> errors, String message);

}
