/*
 * Reports an account label update: success carries nothing, while failure carries a list of
 * integer error codes and a message text.
 */
package com.sdk.stp.data.interfaces.account;

import androidx.annotation.Keep;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

@Keep
public interface UpdateLabelAccountCallback extends BaseErrorCallback {

    void OnUpdateLabelAccountSuccess();

    void OnUpdateLabelAccountError(ArrayList<Integer> errors, String message);

}
