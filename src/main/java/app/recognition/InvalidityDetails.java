/*
 * Per-item switches for invalidity checking of a check, reached through
 * CheckInput.getInvalidityDetails. Each of the eight setters converts its TriState to an int code
 * and passes it with the wrapped handle to the matching native setter; nothing is read back, and
 * no state is kept on the Java side beyond the handle.
 */
package app.recognition;

import com.lorratec.jni.NativeCheckInvalidityDetails;

public class InvalidityDetails extends Handle {
    public InvalidityDetails(int handle) {
        super(handle);
    }

    /**
     * A null TriState, here and in every other setter, throws NullPointerException at getCode
     * before native code is called.
     */
    public void setCar(TriState value) {
        NativeCheckInvalidityDetails.setCAR(this.getHandle(), value.getCode());
    }

    public void setCodeline(TriState value) {
        NativeCheckInvalidityDetails.setCodeline(this.getHandle(), value.getCode());
    }

    public void setDate(TriState value) {
        NativeCheckInvalidityDetails.setDate(this.getHandle(), value.getCode());
    }

    public void setLar(TriState value) {
        NativeCheckInvalidityDetails.setLAR(this.getHandle(), value.getCode());
    }

    public void setPayeeEndorsement(TriState value) {
        NativeCheckInvalidityDetails.setPayeeEndorsement(this.getHandle(), value.getCode());
    }

    public void setPayeeName(TriState value) {
        NativeCheckInvalidityDetails.setPayeeName(this.getHandle(), value.getCode());
    }

    public void setPayorsNameAndAddress(TriState value) {
        NativeCheckInvalidityDetails.setPayorsNameAndAddress(this.getHandle(), value.getCode());
    }

    public void setSignature(TriState value) {
        NativeCheckInvalidityDetails.setSignature(this.getHandle(), value.getCode());
    }
}
