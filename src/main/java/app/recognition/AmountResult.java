/*
 * Reads the recognized amount and its score, both as longs, from the native amount-result handle
 * that CheckOutput.getResult wraps.
 */
package app.recognition;

import com.lorratec.jni.NativeAmountScore;

public class AmountResult extends Handle {
    public AmountResult(int handle) {
        super(handle);
    }

    public long getAmount() {
        return NativeAmountScore.getAmount(this.getHandle());
    }

    public long getScore() {
        return NativeAmountScore.getScore(this.getHandle());
    }
}
