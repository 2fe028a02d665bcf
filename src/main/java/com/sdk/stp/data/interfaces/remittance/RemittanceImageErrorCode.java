/*
 * An annotation with no elements and source retention only, so compiled code and reflection never
 * see it.
 */
package com.sdk.stp.data.interfaces.remittance;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
@Retention(RetentionPolicy.SOURCE)
public @interface RemittanceImageErrorCode {
}
