/*
 * Receives the outcome of an authentication call: on success the parsed
 * AuthenticationResultResponse, on failure a list of integer error codes and a message.
 */
package com.sdk.stp.data.interfaces;

import androidx.annotation.Keep;

import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.util.ArrayList;

@Keep
public interface AuthenticationCallback extends BaseErrorCallback{
    void OnAuthenticationSuccess(AuthenticationResultResponse authenticationResultResponse);

    void OnAuthenticationError(ArrayList<Integer> errors, String message);
}
