/*
 * Passes an ImageFormat code, with the wrapped handle, to the native output-format setter.
 */
package app.recognition;

import com.lorratec.jni.NativeOutputImageFormat;

public class OutputImageFormat extends Handle {
    public OutputImageFormat(int handle) {
        super(handle);
    }

    public void setFormat(ImageFormat format) {
        NativeOutputImageFormat.setOutputFormat(this.getHandle(), format.getCode());
    }
}
