/*
 * Reports whether resending a confirmation code succeeded, or fails with a list of integer error
 * codes and a message.
 */
package com.sdk.stp.data.interfaces;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public interface ResendConfirmationCodeCallback extends BaseErrorCallback{
    void OnResendConfirmationCodeSuccess();
    void OnResendConfirmationCodeError(ArrayList<Integer> errors, String message);
}
