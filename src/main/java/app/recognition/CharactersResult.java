/*
 * Wraps a native characters-result handle; getCharacters wraps the result handle native code
 * returns in a new CharacterScore.
 */
package app.recognition;

import com.lorratec.jni.NativeCharactersResult;

public class CharactersResult extends Handle {
    public CharactersResult(int handle) {
        super(handle);
    }

    public CharacterScore getCharacters() {
        return new CharacterScore(NativeCharactersResult.getResult(this.getHandle()));
    }
}
