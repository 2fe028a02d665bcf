/*
 * Reads a recognized string and its long score from the native handle that
 * CharactersResult.getCharacters wraps.
 */
package app.recognition;

import com.lorratec.jni.NativeCharactersScore;

public class CharacterScore extends Handle {
    public CharacterScore(int handle) {
        super(handle);
    }

    public String getReco() {
        return NativeCharactersScore.getReco(this.getHandle());
    }

    public long getScore() {
        return NativeCharactersScore.getScore(this.getHandle());
    }
}
