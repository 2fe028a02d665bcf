/*
 * Integer error codes one to four, each marked @Keep, inherited by the callback interfaces that
 * extend this one.
 */
package com.sdk.stp.data.interfaces;

import androidx.annotation.Keep;

public interface BaseErrorCallback {

    @Keep
    int ERROR_SERVER = 1;
    @Keep
    int ERROR_API = 2;
    @Keep
    int ERROR_REFRESH_TOKEN_EXPIRED = 3;
    @Keep
    int ERROR_NO_INTERNET = 4;

}
