/*
 * Switches one check field, handed out by CheckFieldsInput, by passing a TriState code to its
 * native handle.
 */
package app.recognition;

import com.lorratec.jni.NativeCheckField;

public class CheckField extends Handle {
    public CheckField(int handle) {
        super(handle);
    }

    public void setEnable(TriState value) {
        NativeCheckField.setEnable(this.getHandle(), value.getCode());
    }
}
