/*
 * Configures recognition of one check, reached through CheckDocument.getCheckInput: setters turn
 * Country, CurrencyCode, LegalAmountPolicy and TriState values into int codes for the native input
 * handle. Two getters lead on to nested settings, getFieldsInput to per-field switches and
 * getInvalidityDetails to per-item invalidity switches.
 */
package app.recognition;

import com.lorratec.jni.NativeCheckInput;

public class CheckInput extends Handle {
    public CheckInput(int handle) {
        super(handle);
    }

    /**
     * Each call builds a new CheckFieldsInput around the handle native code returns, rather than
     * reusing an earlier wrapper.
     */
    public CheckFieldsInput getFieldsInput() {
        return new CheckFieldsInput(NativeCheckInput.getFieldsInput(this.getHandle()));
    }

    public InvalidityDetails getInvalidityDetails() {
        return new InvalidityDetails(NativeCheckInput.getInvalidityDetails(this.getHandle()));
    }

    public void setAmountRecognition(TriState value) {
        NativeCheckInput.setAmountRecognition(this.getHandle(), value.getCode());
    }

    /**
     * A null argument here, as in every setter, throws NullPointerException at getCode before the
     * native call runs.
     */
    public void setCountry(Country country) {
        NativeCheckInput.setCountry(this.getHandle(), country.getCode());
    }

    public void setCurrency(CurrencyCode currency) {
        NativeCheckInput.setCurrency(this.getHandle(), currency.getCode());
    }

    public void setInvalidityDetection(TriState value) {
        NativeCheckInput.setInvalidityDetection(this.getHandle(), value.getCode());
    }

    public void setLegalAmountPolicy(LegalAmountPolicy policy) {
        NativeCheckInput.setLegalAmountPolicy(this.getHandle(), policy.getCode());
    }

    public void setPrintedLegalAmountPolicy(LegalAmountPolicy policy) {
        NativeCheckInput.setPrintedLegalAmountPolicy(this.getHandle(), policy.getCode());
    }

    public void setRearInvalidityDetection(TriState value) {
        NativeCheckInput.setRearInvalidityDetection(this.getHandle(), value.getCode());
    }
}
