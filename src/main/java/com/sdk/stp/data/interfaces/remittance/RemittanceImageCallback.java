/*
 * Returns a remittance image as a Bitmap, or a single int error code from its own constants, since
 * it does not extend BaseErrorCallback.
 */
package com.sdk.stp.data.interfaces.remittance;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

@Keep
public interface RemittanceImageCallback {
    int ERROR_NETWORK = 1;
    /**
     * Has the same value, 2, as BaseErrorCallback.ERROR_API, but is declared separately here.
     */
    int ERROR_API = 2;
    int GET_CHECK_IMAGE_OUT_OF_MEMORY = 10;
    int GET_CHECK_IMAGE_IO_EXCEPTION = 11;

    void OnRemittanceImageSuccess(Bitmap bmp);

    void OnRemittanceImageError(int error);
}
