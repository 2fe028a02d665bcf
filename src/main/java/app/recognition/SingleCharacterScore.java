/*
 * Reads a recognized string and a long score from a native handle; the no-argument constructor
 * creates a new native score object, while the int one wraps an existing handle.
 */
package app.recognition;

import com.lorratec.jni.NativeSingleCharacterScore;

public class SingleCharacterScore extends Handle {
    public SingleCharacterScore() {
        super(NativeSingleCharacterScore.SingleCharacterScore());
    }

    public String getReco() {
        return NativeSingleCharacterScore.getReco(this.getHandle());
    }

    public long getScore() {
        return NativeSingleCharacterScore.getScore(this.getHandle());
    }

    public SingleCharacterScore(int handle) {
        super(handle);
    }
}
