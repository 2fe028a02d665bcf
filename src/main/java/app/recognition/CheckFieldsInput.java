/*
 * Hands out CheckField wrappers for the codeline, legal amount and RLMC fields, and sets three
 * check-wide switches as TriState codes on the native handle. Each getter builds a new wrapper
 * around whatever handle native code returns, on every call.
 */
package app.recognition;

import com.lorratec.jni.NativeCheckFieldsInput;

public class CheckFieldsInput extends Handle {
    public CheckFieldsInput(int handle) {
        super(handle);
    }

    public CheckField getCodeline() {
        return new CheckField(NativeCheckFieldsInput.getCodeline(this.getHandle()));
    }

    public CheckField getLegalAmount() {
        return new CheckField(NativeCheckFieldsInput.getLegalAmount(this.getHandle()));
    }

    public CheckField getRlmc() {
        return new CheckField(NativeCheckFieldsInput.getRLMC(this.getHandle()));
    }

    /**
     * A null TriState throws NullPointerException at getCode before the native setter is reached.
     */
    public void setCarLarDifference(TriState value) {
        NativeCheckFieldsInput.setCARLARDifference(this.getHandle(), value.getCode());
    }

    public void setCodelineAmount(TriState value) {
        NativeCheckFieldsInput.setCodelineAmount(this.getHandle(), value.getCode());
    }

    public void setCodelineSpaceDetection(TriState value) {
        NativeCheckFieldsInput.setCodelineSpaceDetection(this.getHandle(), value.getCode());
    }
}
