/*
 * Reads the remaining license days from the native handle that Engine.getLicenseInfo returns.
 */
package app.recognition;

import com.lorratec.jni.NativeLicenseInfo;

public class LicenseInfo extends Handle {
    public LicenseInfo(int handle) {
        super(handle);
    }

    public long getDaysRemaining() {
        return NativeLicenseInfo.getDaysRemaining(this.getHandle());
    }
}
