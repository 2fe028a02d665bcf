/*
 * Callback for forgot-password step one: success carries nothing, while failure gives a list of
 * integer error codes and a message.
 */
package com.sdk.stp.data.interfaces.customer;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface ForgotPasswordStepOneCallback extends BaseErrorCallback {
    void OnForgotPasswordStepOneSuccess();
    void OnForgotPasswordStepOneError(ArrayList<Integer> errors, String message);
}
